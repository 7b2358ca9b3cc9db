package com.cyvanix.sinograin.model;

/**
 * Home shortcut: an icon and its title.
 */
public class TopicBean {
    private int icon;
    private String title;

    public TopicBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
