/*
 * Describes one course category by id, name and course count, kept as boxed Integer and String
 * fields with plain accessors; all start null, so unboxing courseCount before it is set throws
 * NullPointerException.
 */
package com.cyvanix.sinograin.model;

public class TaskCourseV2Data extends MsgBaseModel {

    private Integer categoryId;
    private String categoryName;
    private Integer courseCount;

    public Integer getCategoryId () {
        return this.categoryId;
    }

    public String getCategoryName () {
        return this.categoryName;
    }

    public Integer getCourseCount () {
        return this.courseCount;
    }

    public void setCategoryId (Integer categoryId ) {
        this.categoryId= categoryId;
    }

    public void setCategoryName (String categoryName ) {
        this.categoryName= categoryName;
    }

    public void setCourseCount (Integer courseCount ) {
        this.courseCount= courseCount;
    }
}
