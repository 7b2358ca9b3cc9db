/*
 * One item that is still downloading: course and item ids, a separate download id, name, type,
 * local path, source URL, a status code and two size counts. It holds no logic, so status and
 * sizes change only through the setters.
 */
package com.cyvanix.sinograin.model;

public class MyDownInItemBean {
    private int courseId;
    private int kejianDownId;
    private int kejianId;
    private String kejianName;
    private int type;
    private String kejianPath;
    private String downUrl;
    /**
     * Raw int status; nothing here defines which values mean what.
     */
    private int itemDownStatus;
    /**
     * tempSize and totalSize are ints, so unlike the long sizes in the completed-download beans
     * they can hold at most 2147483647.
     */
    private int tempSize;
    private int totalSize;

    public int getCourseId() {
        return courseId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getItemDownStatus() {
        return itemDownStatus;
    }

    public int getKejianDownId() {
        return kejianDownId;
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

    public int getTempSize() {
        return tempSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setItemDownStatus(int itemDownStatus) {
        this.itemDownStatus = itemDownStatus;
    }

    public void setKejianDownId(int kejianDownId) {
        this.kejianDownId = kejianDownId;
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

    public void setTempSize(int tempSize) {
        this.tempSize = tempSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The text covers the ids, type, name, path and URL, but not the status or the size fields.
     */
    @Override
    public String toString() {
        return "MyDownInItemBean{" +
                "courseId=" + courseId +
                ", kejianId=" + kejianId +
                ", type=" + type +
                ", kejianName='" + kejianName + '\'' +
                ", kejianDownId=" + kejianDownId +
                ", kejianPath='" + kejianPath + '\'' +
                ", downUrl='" + downUrl + '\'' +
                '}';
    }
}
