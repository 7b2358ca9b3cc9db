package com.cyvanix.sinograin.model;

/**
 * Carries both course and exam ids plus task fields. Any of them may be null, since nothing is set
 * by default.
 */
public class TrainTableData extends MsgBaseModel {

    private Number courseId;
    private Number examId;
    /**
     * examStartTime and finalTime are unparsed strings. No date parsing is done here.
     */
    private String examStartTime;
    /**
     * examTaskStatus, rate, score and taskType are stored as given, with no range or mapping
     * check.
     */
    private Number examTaskStatus;
    private String finalTime;
    /**
     * isForever is a Number, and nothing in this class interprets it.
     */
    private Number isForever;
    private Number rate;
    private Number score;
    private Number taskId;
    private String taskName;
    private Number taskType;

    public Number getCourseId ( ) {
        return this.courseId;
    }

    public Number getExamId ( ) {
        return this.examId;
    }

    public String getExamStartTime ( ) {
        return this.examStartTime;
    }

    public Number getExamTaskStatus ( ) {
        return this.examTaskStatus;
    }

    public String getFinalTime ( ) {
        return this.finalTime;
    }

    public Number getIsForever ( ) {
        return this.isForever;
    }

    public Number getRate ( ) {
        return this.rate;
    }

    public Number getScore ( ) {
        return this.score;
    }

    public Number getTaskId ( ) {
        return this.taskId;
    }

    public String getTaskName ( ) {
        return this.taskName;
    }

    public Number getTaskType ( ) {
        return this.taskType;
    }

    public void setCourseId (Number courseId ) {
        this.courseId= courseId;
    }

    public void setExamId (Number examId ) {
        this.examId= examId;
    }

    public void setExamStartTime (String examStartTime ) {
        this.examStartTime= examStartTime;
    }

    public void setExamTaskStatus (Number examTaskStatus ) {
        this.examTaskStatus= examTaskStatus;
    }

    public void setFinalTime (String finalTime ) {
        this.finalTime= finalTime;
    }

    public void setIsForever (Number isForever ) {
        this.isForever= isForever;
    }

    public void setRate (Number rate ) {
        this.rate= rate;
    }

    public void setScore (Number score ) {
        this.score= score;
    }

    public void setTaskId (Number taskId ) {
        this.taskId= taskId;
    }

    public void setTaskName (String taskName ) {
        this.taskName= taskName;
    }

    public void setTaskType (Number taskType ) {
        this.taskType= taskType;
    }
}
