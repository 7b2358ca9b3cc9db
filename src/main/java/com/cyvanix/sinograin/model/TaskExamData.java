/*
 * Holds one exam entry's id, name and two status codes as boxed fields with plain accessors over
 * MsgBaseModel; the codes' meanings are not defined here.
 */
package com.cyvanix.sinograin.model;

public class TaskExamData extends MsgBaseModel {

    private Integer examId;
    private String examName;
    /**
     * Both status fields start null, so comparing one with == against an int literal unboxes it
     * and throws NullPointerException while it is unset.
     */
    private Integer examStatus;
    private Integer passStatus;

    public Integer getExamId ( ) {
        return this.examId;
    }

    public String getExamName ( ) {
        return this.examName;
    }

    public Integer getExamStatus ( ) {
        return this.examStatus;
    }

    public Integer getPassStatus ( ) {
        return this.passStatus;
    }

    public void setExamId (Integer examId ) {
        this.examId= examId;
    }

    public void setExamName (String examName ) {
        this.examName= examName;
    }

    public void setExamStatus (Integer examStatus ) {
        this.examStatus= examStatus;
    }

    public void setPassStatus (Integer passStatus ) {
        this.passStatus= passStatus;
    }
}
