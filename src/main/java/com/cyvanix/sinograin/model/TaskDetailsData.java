package com.cyvanix.sinograin.model;

/**
 * Unlike most sibling models, this one does not extend MsgBaseModel, so it carries none of that
 * base's members.
 */
public class TaskDetailsData {

    /**
     * All fields are Number or String and default to null. status, passStatus, detailType and
     * courseType are stored as given, with no range checked here.
     */
    private Number courseType;
    private Number detailId;
    private String detailName;
    private Number detailType;
    private Number passStatus;
    private Number rate;
    private Number status;

    public Number getCourseType() {
        return this.courseType;
    }

    public Number getDetailId() {
        return this.detailId;
    }

    public String getDetailName() {
        return this.detailName;
    }

    public Number getDetailType() {
        return this.detailType;
    }

    public Number getPassStatus() {
        return this.passStatus;
    }

    public Number getRate() {
        return this.rate;
    }

    public Number getStatus() {
        return this.status;
    }

    public void setCourseType(Number courseType) {
        this.courseType = courseType;
    }

    public void setDetailId(Number detailId) {
        this.detailId = detailId;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setDetailType(Number detailType) {
        this.detailType = detailType;
    }

    public void setPassStatus(Number passStatus) {
        this.passStatus = passStatus;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    public void setStatus(Number status) {
        this.status = status;
    }


}
