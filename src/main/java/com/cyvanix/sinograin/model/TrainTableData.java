/*
 * Holds one training list entry with plain getters and setters over MsgBaseModel: course and exam
 * ids, statuses, rate, score, task identity and two time strings. Each accessor only reads or
 * writes its own field, and every field starts null.
 */
package com.cyvanix.sinograin.model;

public class TrainTableData extends MsgBaseModel {

    private Integer courseId;
    private Integer examId;
    /**
     * Times are kept as raw strings; nothing here parses, compares or validates them.
     */
    private String examStartTime;
    /**
     * Status and type codes are bare Integers whose meanings are not defined in this class;
     * compare them with equals, or unbox only after a null check.
     */
    private Integer examTaskStatus;
    private String finalTime;
    private Integer isForever;
    /**
     * rate and score are stored as given with no range enforced, so a caller that expects 0 to 100
     * must check the value itself.
     */
    private Integer rate;
    private Integer score;
    private Integer taskId;
    private String taskName;
    private Integer taskType;

    public Integer getCourseId ( ) {
        return this.courseId;
    }

    public Integer getExamId ( ) {
        return this.examId;
    }

    public String getExamStartTime ( ) {
        return this.examStartTime;
    }

    public Integer getExamTaskStatus ( ) {
        return this.examTaskStatus;
    }

    public String getFinalTime ( ) {
        return this.finalTime;
    }

    public Integer getIsForever ( ) {
        return this.isForever;
    }

    public Integer getRate ( ) {
        return this.rate;
    }

    public Integer getScore ( ) {
        return this.score;
    }

    public Integer getTaskId ( ) {
        return this.taskId;
    }

    public String getTaskName ( ) {
        return this.taskName;
    }

    public Integer getTaskType ( ) {
        return this.taskType;
    }

    public void setCourseId (Integer courseId ) {
        this.courseId= courseId;
    }

    public void setExamId (Integer examId ) {
        this.examId= examId;
    }

    public void setExamStartTime (String examStartTime ) {
        this.examStartTime= examStartTime;
    }

    public void setExamTaskStatus (Integer examTaskStatus ) {
        this.examTaskStatus= examTaskStatus;
    }

    public void setFinalTime (String finalTime ) {
        this.finalTime= finalTime;
    }

    public void setIsForever (Integer isForever ) {
        this.isForever= isForever;
    }

    public void setRate (Integer rate ) {
        this.rate= rate;
    }

    public void setScore (Integer score ) {
        this.score= score;
    }

    public void setTaskId (Integer taskId ) {
        this.taskId= taskId;
    }

    public void setTaskName (String taskName ) {
        this.taskName= taskName;
    }

    public void setTaskType (Integer taskType ) {
        this.taskType= taskType;
    }
}
