/*
 * Holds one task's header values and its list of TaskDetailsData items, with plain getters and
 * setters over MsgBaseModel. The list is the only field that starts non-null; every Integer and
 * String field reads null until set.
 */
package com.cyvanix.sinograin.model;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoData extends MsgBaseModel {

    private Integer certificate;
    private Integer isForever;
    private Integer score;
    private Integer studyType;
    private String taskDesc;
    /**
     * Starts as an empty list so callers can iterate without a null check; calling
     * setTaskDetails(null) removes that guarantee.
     */
    private List<TaskDetailsData> taskDetails = new ArrayList();
    private Integer taskId;
    private String taskName;
    private String taskTime;

    public Integer getCertificate ( ) {
        return this.certificate;
    }

    public Integer getIsForever ( ) {
        return this.isForever;
    }

    public Integer getScore ( ) {
        return this.score;
    }

    public Integer getStudyType ( ) {
        return this.studyType;
    }

    public String getTaskDesc ( ) {
        return this.taskDesc;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<TaskDetailsData> getTaskDetails ( ) {
        return this.taskDetails;
    }

    public Integer getTaskId ( ) {
        return this.taskId;
    }

    public String getTaskName ( ) {
        return this.taskName;
    }

    public String getTaskTime ( ) {
        return this.taskTime;
    }

    public void setCertificate (Integer certificate ) {
        this.certificate= certificate;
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

    /**
     * Stores the given reference as is, so later changes to that list show up here too.
     */
    public void setTaskDetails (List<TaskDetailsData> taskDetails ) {
        this.taskDetails= taskDetails;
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
}
