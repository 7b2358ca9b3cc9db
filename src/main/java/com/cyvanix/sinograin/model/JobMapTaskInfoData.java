package com.cyvanix.sinograin.model;

import java.util.ArrayList;
import java.util.List;

public class JobMapTaskInfoData extends MsgBaseModel {

    /**
     * These boxed numbers stay null until set, and unboxing one unchecked throws
     * NullPointerException.
     */
    private Number certificate;
    private Number studyType;
    private String taskDesc;
    private Number taskId;
    private String taskName;

    /**
     * Starts as an empty list, so getTaskDetails returns non-null until setTaskDetails replaces
     * it, possibly with null.
     */
    private List<JobTaskDetailsData> taskDetails = new ArrayList<>();

    public Number getCertificate() {
        return certificate;
    }

    public Number getStudyType() {
        return studyType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public List<JobTaskDetailsData> getTaskDetails() {
        return taskDetails;
    }

    public Number getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }

    public void setStudyType(Number studyType) {
        this.studyType = studyType;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskDetails(List<JobTaskDetailsData> taskDetails) {
        this.taskDetails = taskDetails;
    }

    public void setTaskId(Number taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
