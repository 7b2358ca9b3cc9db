/*
 * Declares the storage operations on CourseDown records, which are found and deleted by their cid
 * value.
 */
package com.cyvanix.sinograin.coursedown.dao;

import com.cyvanix.sinograin.course.download.CourseDown;

import java.util.List;

public interface CourseDownDao extends BaseDao<CourseDown> {

    void insert(CourseDown task);

    CourseDown findByCid(int cid);

    List<CourseDown> findAll();

    void deleteByCid(int cid);

}
