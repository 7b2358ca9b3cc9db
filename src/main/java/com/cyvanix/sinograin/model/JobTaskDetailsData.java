package com.cyvanix.sinograin.model;

/**
 * Flat holder; passStatus, status and rate are stored independently, and nothing keeps them
 * consistent.
 */
public class JobTaskDetailsData {

    private Number courseType;
    private Number detailId;
    private String detailName;
    private Number detailType;
    private Number passStatus;
    private Number rate;

    /**
     * The only primitive field here: it reads 0 when unset, while every other numeric field reads
     * null.
     */
    private int remainExam;
    private Number status;

    public Number getCourseType() {
        return courseType;
    }

    public Number getDetailId() {
        return detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public Number getDetailType() {
        return detailType;
    }

    public Number getPassStatus() {
        return passStatus;
    }

    public Number getRate() {
        return rate;
    }

    public int getRemainExam() {
        return remainExam;
    }

    public Number getStatus() {
        return status;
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

    public void setRemainExam(int remainExam) {
        this.remainExam = remainExam;
    }

    public void setStatus(Number status) {
        this.status = status;
    }
}
