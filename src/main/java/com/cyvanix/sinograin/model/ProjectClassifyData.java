/*
 * Project category: a numeric id and a display name.
 */
package com.cyvanix.sinograin.model;

/**
 * Project category.
 */
public class ProjectClassifyData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
