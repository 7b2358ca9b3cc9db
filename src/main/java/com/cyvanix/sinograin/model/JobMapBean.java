/*
 * One job map entry: a string id, a name, an image and an integer progress, all read-only through
 * getters.
 */
package com.cyvanix.sinograin.model;

/**
 * Job map row with its completion percentage.
 */
public class JobMapBean {
    private String id;
    private String name;
    private String image;
    private int process;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getProcess() {
        return process;
    }
}
