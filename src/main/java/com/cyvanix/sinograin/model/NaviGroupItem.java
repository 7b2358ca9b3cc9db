/*
 * Expandable header row of the navigation list, with type 0 and GroupChildItem children. expanded
 * is the only field with a setter, which lets the adapter toggle it when the header opens or
 * closes.
 */
package com.cyvanix.sinograin.model;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Navigation group header.
 */
public class NaviGroupItem implements MultiItemEntity, IExpandable<GroupChildItem> {
    private String name;
    private boolean expanded;
    private List<GroupChildItem> subItems;

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<GroupChildItem> getSubItems() {
        return subItems;
    }

    public int getItemType() {
        return 0;
    }
}
