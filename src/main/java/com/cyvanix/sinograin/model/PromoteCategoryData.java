package com.cyvanix.sinograin.model;

/**
 * Promoted course category shown as the home advertisement.
 */
public class PromoteCategoryData {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
