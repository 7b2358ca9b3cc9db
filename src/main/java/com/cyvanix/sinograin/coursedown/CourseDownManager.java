/*
 * Gives static, one-call access to stored course and lesson download records. Each method gets the
 * database object from UserDataBase.getInstance() and passes its arguments unchanged to either
 * courseDownDao() or courseWareDownDao(), returning whatever that DAO returns. No state is kept
 * here, so every call looks the database up again. Threading, transaction and null behaviour are
 * those of the DAO methods being called.
 */
package com.cyvanix.sinograin.coursedown;

import com.cyvanix.sinograin.course.download.CourseDown;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.room.database.UserDataBase;

import java.util.List;

public class CourseDownManager {


    public static void saveCourseDown(final CourseDown courseDown) {
        UserDataBase.getInstance().courseDownDao().insert(courseDown);
    }

    public static List<CourseWareDown> getAllLessons() {
        return UserDataBase.getInstance().courseWareDownDao().findAll();
    }

    public static List<CourseWareDown> getLessonsByGroup(int gid) {
        return UserDataBase.getInstance().courseWareDownDao().findByGid(gid);
    }

    public static CourseDown getCourseDownByCid(int cid) {
        return UserDataBase.getInstance().courseDownDao().findByCid(cid);
    }

    public static List<CourseDown> getAllCourseDowns() {
        return UserDataBase.getInstance().courseDownDao().findAll();
    }


    public static List<CourseWareDown> getLessonsForCid(int cid) {
        return UserDataBase.getInstance().courseWareDownDao().findByCid(cid);
    }


    public static CourseWareDown getLessonByIds(int cid, int lid) {
        return UserDataBase.getInstance().courseWareDownDao().findOne(cid, lid);
    }

    /**
     * Only the course DAO is called here, so this method does not itself remove any lesson records
     * saved through saveLesson or saveLessons.
     */
    public static void deleteCourseDown(int cid) {
        UserDataBase.getInstance().courseDownDao().deleteByCid(cid);
    }

    public static List<CourseWareDown> getLessonsByIdRange(int start, int count) {
        return UserDataBase.getInstance().courseWareDownDao().findRange(start, count);
    }

    public static void saveLesson(CourseWareDown lesson) {
        UserDataBase.getInstance().courseWareDownDao().insert(lesson);
    }


    /**
     * groupId is passed as the DAO's gid argument, and state is applied to the lessons of that
     * group.
     */
    public static void updateLessons(int groupId, int state) {
        UserDataBase.getInstance().courseWareDownDao().updateLessons(groupId, state);
    }

    public static void saveLessons(List<CourseWareDown> lessons) {
        UserDataBase.getInstance().courseWareDownDao().insertAll(lessons);
    }
}
