/*
 * Holds a student's profile and study statistics as plain fields, each with one getter and one
 * setter, on top of whatever MsgBaseModel adds. No method does more than read or assign its own
 * field, so calls need no particular order. The field types differ: int fields read as 0 when
 * never set, while Number and String fields read as null.
 */
package com.cyvanix.sinograin.model;

public class StudentInfoData extends MsgBaseModel {
    /**
     * Number fields accept any numeric subclass, so readers must convert with intValue(),
     * longValue() or doubleValue(), and must check for null first because these fields start out
     * null.
     */
    private Number certificate;
    private Number collection;
    /**
     * Unlike the Number fields, the int fields are primitives, so a value that was never set
     * cannot be told apart from a real 0.
     */
    private int continuousDay;
    private String position;
    private String realName;
    private int score;
    private Number studyRecord;
    /**
     * sumStudy is text, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String sumStudy;
    private int todayStudy;
    private Number totalHour;
    private Number uid;
    private String userImage;
    private String username;
    private int wrongPractice;


    public Number getCertificate() {
        return this.certificate;
    }

    public Number getCollection() {
        return this.collection;
    }

    public int getContinuousDay() {
        return this.continuousDay;
    }

    public String getPosition() {
        return this.position;
    }

    public String getRealName() {
        return this.realName;
    }

    public int getScore() {
        return this.score;
    }

    public Number getStudyRecord() {
        return this.studyRecord;
    }

    public String getSumStudy() {
        return this.sumStudy;
    }

    public int getTodayStudy() {
        return this.todayStudy;
    }

    public Number getTotalHour() {
        return this.totalHour;
    }

    public Number getUid() {
        return this.uid;
    }

    public String getUserImage() {
        return this.userImage;
    }

    public String getUsername() {
        return this.username;
    }

    public int getWrongPractice() {
        return this.wrongPractice;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }

    public void setCollection(Number collection) {
        this.collection = collection;
    }

    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudyRecord(Number studyRecord) {
        this.studyRecord = studyRecord;
    }

    public void setSumStudy(String sumStudy) {
        this.sumStudy = sumStudy;
    }

    public void setTodayStudy(int todayStudy) {
        this.todayStudy = todayStudy;
    }

    public void setTotalHour(Number totalHour) {
        this.totalHour = totalHour;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWrongPractice(int wrongPractice) {
        this.wrongPractice = wrongPractice;
    }
}
