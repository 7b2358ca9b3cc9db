/*
 * Detail row of a task: ids, a name, type codes, a pass status, a rate and a status as boxed
 * Integers, plus an int remainExam.
 */
package com.cyvanix.sinograin.model;

public class JobTaskDetailsData {

    private Integer courseType;
    private Integer detailId;
    private String detailName;
    /**
     * detailType and courseType are codes that this class does not decode.
     */
    private Integer detailType;
    private Integer passStatus;
    private Integer rate;

    /**
     * The only primitive field, so it reads 0 when never set while the others read null.
     */
    private int remainExam;
    private Integer status;

    public Integer getCourseType() {
        return courseType;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public Integer getDetailType() {
        return detailType;
    }

    /**
     * May return null, and unboxing that result directly throws a NullPointerException.
     */
    public Integer getPassStatus() {
        return passStatus;
    }

    public Integer getRate() {
        return rate;
    }

    public int getRemainExam() {
        return remainExam;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setDetailType(Integer detailType) {
        this.detailType = detailType;
    }

    public void setPassStatus(Integer passStatus) {
        this.passStatus = passStatus;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setRemainExam(int remainExam) {
        this.remainExam = remainExam;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
