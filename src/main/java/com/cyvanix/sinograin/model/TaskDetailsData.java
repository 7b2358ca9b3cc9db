/*
 * Describes one item inside a task and is the element type of TaskInfoData's taskDetails list.
 * Unlike its neighbours it extends nothing, so it has only these seven fields and plain accessors.
 * Its type and status values are bare Integers whose meanings are not defined here.
 */
package com.cyvanix.sinograin.model;

public class TaskDetailsData {

    private Integer courseType;
    private Integer detailId;
    private String detailName;
    private Integer detailType;
    /**
     * All status-like fields are boxed and start null, so compare them with equals or check for
     * null before unboxing.
     */
    private Integer passStatus;
    private Integer rate;
    private Integer status;

    public Integer getCourseType() {
        return this.courseType;
    }

    public Integer getDetailId() {
        return this.detailId;
    }

    public String getDetailName() {
        return this.detailName;
    }

    public Integer getDetailType() {
        return this.detailType;
    }

    public Integer getPassStatus() {
        return this.passStatus;
    }

    public Integer getRate() {
        return this.rate;
    }

    public Integer getStatus() {
        return this.status;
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

    public void setStatus(Integer status) {
        this.status = status;
    }


}
