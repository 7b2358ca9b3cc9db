/*
 * Response holding a public list of categories and a public list of courses.
 */
package com.cyvanix.sinograin.model;

import java.util.List;

public class CourseAndCategoryResponse {

    public List<CourseTableData> categories; //categories
    public List<CourseTableListData> courses;
}
