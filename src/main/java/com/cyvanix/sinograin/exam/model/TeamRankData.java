/*
 * Data holder for a department's ranking entry, extending MsgBaseModel, with a plain getter and
 * setter for departmentId, departmentName, rank and score. The numeric fields use Number and stay
 * null until set, so readers null-check and convert them.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class TeamRankData extends MsgBaseModel {
    private Number departmentId;
    private String departmentName;
    private Number rank;
    private Number score;

    public Number getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public Number getRank() {
        return rank;
    }

    public Number getScore() {
        return score;
    }

    public void setDepartmentId(Number departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }

    public void setScore(Number score) {
        this.score = score;
    }
}
