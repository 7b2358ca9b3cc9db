/*
 * Mutable carrier of one download's state: the course and kejian ids, name, type and URLs, the
 * size, a list position and a progress value. It has no logic, so whoever builds it must set each
 * field; unset ints read as 0 and strings as null.
 */
package com.cyvanix.sinograin.model;

public class CourseDownloadEventData {
    private int courseId;
    /**
     * A long, so sizes above the int limit of 2,147,483,647 still fit.
     */
    private long courseWareSize;
    /**
     * A plain int with no range check, so a stale or negative position is stored as given.
     */
    private int downInListPosition;
    private String downloadMetUrl;
    /**
     * An int flag rather than a boolean, and the class does not define which values mean finished.
     */
    private int isStudyFinish;
    private int kejianId;
    private String kejianLessonUrl;
    private String kejianName;
    private int kejianType;
    /**
     * No bounds are enforced here, so any int is kept as given.
     */
    private int progress;

    public int getCourseId() {
        return courseId;
    }

    public long getCourseWareSize() {
        return courseWareSize;
    }

    public int getDownInListPosition() {
        return downInListPosition;
    }

    public String getDownloadMetUrl() {
        return downloadMetUrl;
    }

    public int getIsStudyFinish() {
        return isStudyFinish;
    }

    public int getKejianId() {
        return kejianId;
    }

    public String getKejianLessonUrl() {
        return kejianLessonUrl;
    }

    public String getKejianName() {
        return kejianName;
    }

    public int getKejianType() {
        return kejianType;
    }

    public int getProgress() {
        return progress;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseWareSize(long courseWareSize) {
        this.courseWareSize = courseWareSize;
    }

    public void setDownInListPosition(int downInListPosition) {
        this.downInListPosition = downInListPosition;
    }

    public void setDownloadMetUrl(String downloadMetUrl) {
        this.downloadMetUrl = downloadMetUrl;
    }

    public void setIsStudyFinish(int isStudyFinish) {
        this.isStudyFinish = isStudyFinish;
    }

    public void setKejianId(int kejianId) {
        this.kejianId = kejianId;
    }

    public void setKejianLessonUrl(String kejianLessonUrl) {
        this.kejianLessonUrl = kejianLessonUrl;
    }

    public void setKejianName(String kejianName) {
        this.kejianName = kejianName;
    }

    public void setKejianType(int kejianType) {
        this.kejianType = kejianType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
