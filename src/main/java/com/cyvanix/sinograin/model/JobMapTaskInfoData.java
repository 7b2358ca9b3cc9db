/*
 * Task info extending MsgBaseModel: an Integer certificate and studyType, the task id, name and
 * description, and a list of JobTaskDetailsData.
 */
package com.cyvanix.sinograin.model;

import java.util.ArrayList;
import java.util.List;

public class JobMapTaskInfoData extends MsgBaseModel {

    private Integer certificate;
    /**
     * An Integer, unlike the int studyType in CourseDetailModel, so it can be null and has no
     * isOrderCourse helper.
     */
    private Integer studyType;
    private String taskDesc;
    private Integer taskId;
    private String taskName;

    /**
     * Starts as an empty list, so getTaskDetails returns non-null unless setTaskDetails stores
     * null; the getter returns this list itself, so callers that change it change this object.
     */
    private List<JobTaskDetailsData> taskDetails = new ArrayList<>();

    public Integer getCertificate() {
        return certificate;
    }

    public Integer getStudyType() {
        return studyType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public List<JobTaskDetailsData> getTaskDetails() {
        return taskDetails;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setCertificate(Integer certificate) {
        this.certificate = certificate;
    }

    public void setStudyType(Integer studyType) {
        this.studyType = studyType;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskDetails(List<JobTaskDetailsData> taskDetails) {
        this.taskDetails = taskDetails;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
