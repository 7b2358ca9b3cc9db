package com.cyvanix.sinograin.model;

/**
 * Category summary row. courseCount is a nullable Number with no default, so an unset count reads
 * null rather than 0.
 */
public class TaskCourseV2Data extends MsgBaseModel {

    private Number categoryId;
    private String categoryName;
    private Number courseCount;

    public Number getCategoryId () {
        return this.categoryId;
    }

    public String getCategoryName () {
        return this.categoryName;
    }

    public Number getCourseCount () {
        return this.courseCount;
    }

    public void setCategoryId (Number categoryId ) {
        this.categoryId= categoryId;
    }

    public void setCategoryName (String categoryName ) {
        this.categoryName= categoryName;
    }

    public void setCourseCount (Number courseCount ) {
        this.courseCount= courseCount;
    }
}
