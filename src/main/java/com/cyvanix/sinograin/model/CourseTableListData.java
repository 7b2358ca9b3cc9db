package com.cyvanix.sinograin.model;

/**
 * Course row of a category list; isLike is null when the server leaves it out.
 */
public class CourseTableListData {
    private int id;
    private String name;
    private String image;
    private int watch;
    private int like;
    private Integer isLike;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getWatch() {
        return watch;
    }

    public int getLike() {
        return like;
    }

    public Integer getIsLike() {
        return isLike;
    }
}
