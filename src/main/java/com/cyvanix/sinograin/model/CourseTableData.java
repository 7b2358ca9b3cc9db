package com.cyvanix.sinograin.model;

/**
 * Course category shown as one tab of the course table.
 */
public class CourseTableData {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
