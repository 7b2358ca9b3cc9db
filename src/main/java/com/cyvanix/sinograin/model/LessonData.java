/*
 * Holds one lesson's id, name, media URL, initial time, owning catalogue entry and course id as a
 * mutable bean filled through its setters. No method derives or checks anything, so each getter
 * returns exactly what was last set.
 */
package com.cyvanix.sinograin.model;

/**
 * The fields are package-private, so code in this package can read or write them without going
 * through the accessors.
 */
public class LessonData {
    String lId;
    String lName;
    String lMediaUrl;
    /**
     * An int, so it is 0 when never set.
     */
    int lInitTime;
    CatelogBean catelogBean;
    int kechengId;

    public CatelogBean getCatelogBean() {
        return catelogBean;
    }

    public int getKechengId() {
        return kechengId;
    }

    public String getlId() {
        return lId;
    }

    public int getlInitTime() {
        return lInitTime;
    }

    public String getlMediaUrl() {
        return lMediaUrl;
    }

    public String getlName() {
        return lName;
    }

    public void setCatelogBean(CatelogBean catelogBean) {
        this.catelogBean = catelogBean;
    }

    public void setKechengId(int kechengId) {
        this.kechengId = kechengId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public void setlInitTime(int lInitTime) {
        this.lInitTime = lInitTime;
    }

    public void setlMediaUrl(String lMediaUrl) {
        this.lMediaUrl = lMediaUrl;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    @Override
    public String toString() {
        return "LessonData{" +
                "lId='" + lId + '\'' +
                ", lName='" + lName + '\'' +
                ", lMediaUrl='" + lMediaUrl + '\'' +
                ", lInitTime=" + lInitTime +
                ", catelogBean=" + catelogBean +
                '}';
    }
}
