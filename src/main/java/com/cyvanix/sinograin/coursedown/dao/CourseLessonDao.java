/*
 * Declares reads and writes for CourseWareDown records: lookups by cid, by gid, by a cid and id
 * pair or by a start and count range, plus single and list inserts and state updates per gid.
 */
package com.cyvanix.sinograin.coursedown.dao;

import com.cyvanix.sinograin.course.download.CourseWareDown;

import java.util.List;

public interface CourseLessonDao extends BaseDao<CourseWareDown> {

    List<CourseWareDown> findAll();

    void insert(CourseWareDown down);

    void insertAll(List<CourseWareDown> down);

    List<CourseWareDown> findRange(int start, int count);

    CourseWareDown findOne(int cid, int id);

    List<CourseWareDown> findByCid(int cid);

    List<CourseWareDown> findByGid(int gid);


    void updateLessons(int gid, int state);
}
