/*
 * Tree node whose children are nodes of the same type, so the hierarchy can nest to any depth.
 */
package com.cyvanix.sinograin.model;

import java.util.List;

/**
 * Knowledge tree node.
 */
public class KnowledgeHierarchyData {
    private String name;
    private List<KnowledgeHierarchyData> children;

    public String getName() {
        return name;
    }

    public List<KnowledgeHierarchyData> getChildren() {
        return children;
    }
}
