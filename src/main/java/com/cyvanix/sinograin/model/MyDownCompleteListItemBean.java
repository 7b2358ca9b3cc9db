/*
 * One finished downloaded item inside a course, linked to it by courseId and identified by
 * kejianId, with its name, rate, size, type, finish code, local path and URL. All members are
 * accessors or toString, so the bean only carries data and holds no rule that ties the fields
 * together.
 */
package com.cyvanix.sinograin.model;

public class MyDownCompleteListItemBean {
    private int courseId;
    private int kejianId;
    private String kejianName;
    private int rate;
    /**
     * A long, matching completeTotalSize in MyDownCompleteItemBean, so values past the int range
     * fit.
     */
    private long completeTotalSize;
    private int type;
    /**
     * Raw int code; nothing here turns it into a boolean.
     */
    private int isFinish;
    private String kejianPath;
    private String kejianUrl;

    /**
     * Leaves the ints and the size at 0 and the strings null.
     */
    public MyDownCompleteListItemBean() {
    }

    public long getCompleteTotalSize() {
        return completeTotalSize;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getKejianId() {
        return kejianId;
    }

    public String getKejianName() {
        return kejianName;
    }

    public String getKejianPath() {
        return kejianPath;
    }

    public String getKejianUrl() {
        return kejianUrl;
    }

    public int getRate() {
        return rate;
    }

    public int getType() {
        return type;
    }

    public void setCompleteTotalSize(long completeTotalSize) {
        this.completeTotalSize = completeTotalSize;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setKejianId(int kejianId) {
        this.kejianId = kejianId;
    }

    public void setKejianName(String kejianName) {
        this.kejianName = kejianName;
    }

    public void setKejianPath(String kejianPath) {
        this.kejianPath = kejianPath;
    }

    public void setKejianUrl(String kejianUrl) {
        this.kejianUrl = kejianUrl;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MyDownCompleteListItemBean{" +
                "courseId=" + courseId +
                ", kejianId=" + kejianId +
                ", kejianName='" + kejianName + '\'' +
                ", rate=" + rate +
                ", completeTotalSize=" + completeTotalSize +
                ", type=" + type +
                ", isFinish=" + isFinish +
                '}';
    }
}
