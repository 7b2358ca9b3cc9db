/*
 * Describes one assigned task entry and extends BaseModel rather than MsgBaseModel, unlike the
 * other response classes here. Ids, rate, score and type are kept as Number and the end time as
 * unparsed text; every field starts null, and each accessor only reads or assigns its own field.
 */
package com.cyvanix.sinograin.model;

public class TasksBean extends BaseModel {
    private String assignUser;
    /**
     * Because these fields are Number, their concrete class depends on whoever sets them; compare
     * with intValue() or longValue() rather than equals, since Integer 5 and Long 5 are not equal
     * under equals.
     */
    private Number  courseId;
    private Number  examId;
    private Number isForever;
    private Number  rate;
    private Number  score;
    /**
     * Kept as a String, so any date arithmetic needs parsing by the caller.
     */
    private String taskEndTime;
    private Number  taskId;
    private String taskName;
    private Number taskType;

    public String getAssignUser ( ) {
        return this.assignUser;
    }

    public Number  getCourseId ( ) {
        return this.courseId;
    }

    public Number  getExamId ( ) {
        return this.examId;
    }

    public Number getIsForever ( ) {
        return this.isForever;
    }

    public Number  getRate ( ) {
        return this.rate;
    }

    public Number  getScore ( ) {
        return this.score;
    }

    public String getTaskEndTime ( ) {
        return this.taskEndTime;
    }

    public Number  getTaskId ( ) {
        return this.taskId;
    }

    public String getTaskName ( ) {
        return this.taskName;
    }

    public Number getTaskType ( ) {
        return this.taskType;
    }

    public void setAssignUser (String assignUser ) {
        this.assignUser= assignUser;
    }

    public void setCourseId (Number  courseId ) {
        this.courseId= courseId;
    }

    public void setExamId (Number  examId ) {
        this.examId= examId;
    }

    public void setIsForever (Number isForever ) {
        this.isForever= isForever;
    }

    public void setRate (Number  rate ) {
        this.rate= rate;
    }

    public void setScore (Number  score ) {
        this.score= score;
    }

    public void setTaskEndTime (String taskEndTime ) {
        this.taskEndTime= taskEndTime;
    }

    public void setTaskId (Number  taskId ) {
        this.taskId= taskId;
    }

    public void setTaskName (String taskName ) {
        this.taskName= taskName;
    }

    public void setTaskType (Number taskType ) {
        this.taskType= taskType;
    }
}
