/*
 * Course summary extending the raw BaseModel, with a name, an image and Number counters for
 * collection and like. The counters use Number, so callers choose intValue or longValue
 * themselves.
 */
package com.cyvanix.sinograin.model;

public class CourseBean extends BaseModel {

    private String name;
    private String image;
    private Number id;
    private Number collection;
    private Number like;

    /**
     * The constructor takes no id, so id stays null until setId is called; check it before relying
     * on getId.
     */
    public CourseBean(String name, String image, Number collection, Number like) {
        this.name = name;
        this.image = image;
        this.collection = collection;
        this.like = like;
    }

    public Number getCollection() {
        return collection;
    }

    public Number getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Number getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public void setCollection(Number collection) {
        this.collection = collection;
    }

    public void setId(Number id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLike(Number like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }
}
