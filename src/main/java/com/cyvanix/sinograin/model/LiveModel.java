/*
 * Summary of one live broadcast for a listing, with name, start time, viewer count, id, play URL
 * and teacher name and image. It implements Serializable, so an instance can be written whole
 * through Java serialization, and every field is a String or an int that serializes with it.
 */
package com.cyvanix.sinograin.model;

import java.io.Serializable;

public class LiveModel implements Serializable {
    private String liveName;
    /**
     * Kept as a String exactly as received; nothing here parses or validates it.
     */
    private String startTime;
    private int watchPeople;
    private int id;
    private String playUrl;
    private String teacherName;
    private String teacherImg;

    public int getId() {
        return id;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getWatchPeople() {
        return watchPeople;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setWatchPeople(int watchPeople) {
        this.watchPeople = watchPeople;
    }
}
