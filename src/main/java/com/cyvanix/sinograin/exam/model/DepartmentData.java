/*
 * Pairs a department name with a uid, extending MsgBaseModel; uid is a Number, so it is null until
 * set and its exact numeric type is left to the caller.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class DepartmentData extends MsgBaseModel {
    private String department;
    private Number uid;

    public String getDepartment() {
        return department;
    }

    public Number getUid() {
        return uid;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setUid(Number  uid) {
        this.uid = uid;
    }
}
