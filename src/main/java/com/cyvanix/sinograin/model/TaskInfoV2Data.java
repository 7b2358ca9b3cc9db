package com.cyvanix.sinograin.model;

import java.util.ArrayList;

public class TaskInfoV2Data extends MsgBaseModel {

    private Number certificate;
    /**
     * Finish and total counts are nullable Numbers. For a progress ratio use doubleValue().
     * Dividing the intValue() results 3 by 4 gives 0, while 3.0 / 4.0 gives 0.75. A total of 0
     * needs a guard, because double division then yields NaN or Infinity.
     */
    private Number courseFinish;
    private Number courseTotal;
    private Number examFinish;
    private Number examTotal;
    private Number isForever;
    private Number score;
    private Number studyType;
    private String taskDesc;
    private Number taskId;
    private String taskName;
    private String taskTime;
    private Number totalHour;
    /**
     * Unlike taskDetails in TaskInfoData, images has no initial list and reads null until
     * setImages is called.
     */
    private ArrayList<String> images;

    public Number getCertificate () {
        return this.certificate;
    }

    public Number getCourseFinish () {
        return this.courseFinish;
    }

    public Number getCourseTotal () {
        return this.courseTotal;
    }

    public Number getExamFinish () {
        return this.examFinish;
    }

    public Number getExamTotal () {
        return this.examTotal;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<String> getImages () {
        return this.images;
    }

    public Number getIsForever () {
        return this.isForever;
    }

    public Number getScore () {
        return this.score;
    }

    public Number getStudyType () {
        return this.studyType;
    }

    public String getTaskDesc () {
        return this.taskDesc;
    }

    public Number getTaskId () {
        return this.taskId;
    }

    public String getTaskName () {
        return this.taskName;
    }

    public String getTaskTime () {
        return this.taskTime;
    }

    public Number getTotalHour () {
        return this.totalHour;
    }

    public void setCertificate (Number certificate ) {
        this.certificate= certificate;
    }

    public void setCourseFinish (Number courseFinish ) {
        this.courseFinish= courseFinish;
    }

    public void setCourseTotal (Number courseTotal ) {
        this.courseTotal= courseTotal;
    }

    public void setExamFinish (Number examFinish ) {
        this.examFinish= examFinish;
    }

    public void setExamTotal (Number examTotal ) {
        this.examTotal= examTotal;
    }

    /**
     * Stores the reference as given, so later edits to the caller's list show here.
     */
    public void setImages (ArrayList<String> images ) {
        this.images= images;
    }

    public void setIsForever (Number isForever ) {
        this.isForever= isForever;
    }

    public void setScore (Number score ) {
        this.score= score;
    }

    public void setStudyType (Number studyType ) {
        this.studyType= studyType;
    }

    public void setTaskDesc (String taskDesc ) {
        this.taskDesc= taskDesc;
    }

    public void setTaskId (Number taskId ) {
        this.taskId= taskId;
    }

    public void setTaskName (String taskName ) {
        this.taskName= taskName;
    }

    public void setTaskTime (String taskTime ) {
        this.taskTime= taskTime;
    }

    public void setTotalHour (Number totalHour ) {
        this.totalHour= totalHour;
    }
}
