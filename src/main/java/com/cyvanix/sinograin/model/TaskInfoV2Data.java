/*
 * Holds a task summary with progress counts, score, timing text and a list of image strings, all
 * exposed through plain getters and setters over MsgBaseModel. Every field starts null, including
 * the image list, so callers must check before iterating or unboxing. Finished and total counts
 * are stored separately and are never combined here.
 */
package com.cyvanix.sinograin.model;

import java.util.ArrayList;

public class TaskInfoV2Data extends MsgBaseModel {

    private Integer certificate;
    /**
     * To show progress such as courseFinish 3 of courseTotal 4, the caller must divide after
     * checking both for null and the total for zero; with courseTotal 0, int division throws
     * ArithmeticException.
     */
    private Integer courseFinish;
    private Integer courseTotal;
    private Integer examFinish;
    private Integer examTotal;
    private Integer isForever;
    private Integer score;
    private Integer studyType;
    private String taskDesc;
    private Integer taskId;
    private String taskName;
    private String taskTime;
    private Integer totalHour;
    /**
     * Declared as ArrayList rather than List, so setImages only accepts that class; the field has
     * no initializer and stays null until set.
     */
    private ArrayList<String> images;

    public Integer getCertificate () {
        return this.certificate;
    }

    public Integer getCourseFinish () {
        return this.courseFinish;
    }

    public Integer getCourseTotal () {
        return this.courseTotal;
    }

    public Integer getExamFinish () {
        return this.examFinish;
    }

    public Integer getExamTotal () {
        return this.examTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public ArrayList<String> getImages () {
        return this.images;
    }

    public Integer getIsForever () {
        return this.isForever;
    }

    public Integer getScore () {
        return this.score;
    }

    public Integer getStudyType () {
        return this.studyType;
    }

    public String getTaskDesc () {
        return this.taskDesc;
    }

    public Integer getTaskId () {
        return this.taskId;
    }

    public String getTaskName () {
        return this.taskName;
    }

    public String getTaskTime () {
        return this.taskTime;
    }

    public Integer getTotalHour () {
        return this.totalHour;
    }

    public void setCertificate (Integer certificate ) {
        this.certificate= certificate;
    }

    public void setCourseFinish (Integer courseFinish ) {
        this.courseFinish= courseFinish;
    }

    public void setCourseTotal (Integer courseTotal ) {
        this.courseTotal= courseTotal;
    }

    public void setExamFinish (Integer examFinish ) {
        this.examFinish= examFinish;
    }

    public void setExamTotal (Integer examTotal ) {
        this.examTotal= examTotal;
    }

    public void setImages (ArrayList<String> images ) {
        this.images= images;
    }

    public void setIsForever (Integer isForever ) {
        this.isForever= isForever;
    }

    public void setScore (Integer score ) {
        this.score= score;
    }

    public void setStudyType (Integer studyType ) {
        this.studyType= studyType;
    }

    public void setTaskDesc (String taskDesc ) {
        this.taskDesc= taskDesc;
    }

    public void setTaskId (Integer taskId ) {
        this.taskId= taskId;
    }

    public void setTaskName (String taskName ) {
        this.taskName= taskName;
    }

    public void setTaskTime (String taskTime ) {
        this.taskTime= taskTime;
    }

    public void setTotalHour (Integer totalHour ) {
        this.totalHour= totalHour;
    }
}
