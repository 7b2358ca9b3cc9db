/*
 * Per-course summary of completed downloads: course id, image URL, name, number of finished items
 * and their total size. It is a mutable bean with a no-argument constructor and a full constructor
 * that sets all five fields at once, and neither constructor checks its arguments.
 */
package com.cyvanix.sinograin.model;

public class MyDownCompleteItemBean {
    private int courseId;
    private String courseImgUrl;
    private String courseName;
    private int completeTotalNum;
    /**
     * A long, so sizes beyond the int limit of 2147483647 fit.
     */
    private long completeTotalSize;

    /**
     * Leaves the ints and the size at 0 and the strings null until setters run.
     */
    public MyDownCompleteItemBean() {
    }

    public int getCompleteTotalNum() {
        return completeTotalNum;
    }

    public long getCompleteTotalSize() {
        return completeTotalSize;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseImgUrl() {
        return courseImgUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCompleteTotalNum(int completeTotalNum) {
        this.completeTotalNum = completeTotalNum;
    }

    public void setCompleteTotalSize(long completeTotalSize) {
        this.completeTotalSize = completeTotalSize;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseImgUrl(String courseImgUrl) {
        this.courseImgUrl = courseImgUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public String toString() {
        return "MyDownCompleteItemBean{" +
                "courseId=" + courseId +
                ", courseImgUrl='" + courseImgUrl + '\'' +
                ", courseName='" + courseName + '\'' +
                ", completeTotalNum=" + completeTotalNum +
                ", completeTotalSize=" + completeTotalSize +
                '}';
    }

    /**
     * Arguments are stored in parameter order with no checks, and toString prints the same five
     * fields.
     */
    public MyDownCompleteItemBean(int courseId, String courseImgUrl, String courseName, int completeTotalNum, long completeTotalSize) {
        this.courseId = courseId;
        this.courseImgUrl = courseImgUrl;
        this.courseName = courseName;
        this.completeTotalNum = completeTotalNum;
        this.completeTotalSize = completeTotalSize;
    }
}
