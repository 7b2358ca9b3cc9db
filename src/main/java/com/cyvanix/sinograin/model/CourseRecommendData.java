/*
 * Recommended-course entry holding an id, an image, a name, a people count and a rate, with every
 * numeric field typed as Number.
 */
package com.cyvanix.sinograin.model;

public class CourseRecommendData extends MsgBaseModel {

    private Number id;
    private String image;
    private String name;
    private Number peopleCount;
    /**
     * Number keeps whatever numeric type the setter received; callers convert it themselves, and
     * 4.5 becomes 4 through intValue.
     */
    private Number rate;

    public Number getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Number getPeopleCount() {
        return peopleCount;
    }

    public Number getRate() {
        return rate;
    }

    public void setId(Number id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleCount(Number peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }
}
