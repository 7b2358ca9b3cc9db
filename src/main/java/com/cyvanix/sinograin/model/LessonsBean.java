/*
 * Describes a lesson entry with its id, name, play URL, progress, type, completion code and a
 * path. Most members are plain accessors, and the only logic turns the integer completion code
 * into a boolean.
 */
package com.cyvanix.sinograin.model;

public class LessonsBean {
    /**
     * Codes for lessonType are 1 for text, 2 for video and 3 for audio; nothing in this class
     * checks that lessonType holds one of them.
     */
    public static final int Type_Text = 1;
    public static final int Type_VIDEO = 2;
    public static final int Type_Audio = 3;
    private String lessonId;
    private String lessonName;
    private String playUrl;
    /**
     * A long, so progress values beyond the int range fit; it is 0 until set.
     */
    private long process;
    private int lessonType;
    /**
     * Raw completion code; read it through isOver() to get the boolean meaning.
     */
    private int isOver;
    private String metPath;


    public int getIsOver() {
        return isOver;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getMetPath() {
        return metPath;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getProcess() {
        return process;
    }

    /**
     * Only the value 2 counts as over, so 0, 1 or any other code gives false.
     */
    public boolean isOver() {
        return isOver == 2;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setMetPath(String metPath) {
        this.metPath = metPath;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    @Override
    public String toString() {
        return "LessonsBean{" +
                "lessonId='" + lessonId + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", process=" + process +
                ", lessonType=" + lessonType +
                ", isOver=" + isOver +
                ", metPath='" + metPath + '\'' +
                '}';
    }
}
