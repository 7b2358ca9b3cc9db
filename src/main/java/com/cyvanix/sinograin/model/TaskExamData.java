package com.cyvanix.sinograin.model;

/**
 * examStatus and passStatus are raw Numbers with no mapping here. Both read null until set.
 */
public class TaskExamData extends MsgBaseModel {

    private Number examId;
    private String examName;
    private Number examStatus;
    private Number passStatus;

    public Number getExamId ( ) {
        return this.examId;
    }

    public String getExamName ( ) {
        return this.examName;
    }

    public Number getExamStatus ( ) {
        return this.examStatus;
    }

    public Number getPassStatus ( ) {
        return this.passStatus;
    }

    public void setExamId (Number examId ) {
        this.examId= examId;
    }

    public void setExamName (String examName ) {
        this.examName= examName;
    }

    public void setExamStatus (Number examStatus ) {
        this.examStatus= examStatus;
    }

    public void setPassStatus (Number passStatus ) {
        this.passStatus= passStatus;
    }
}
