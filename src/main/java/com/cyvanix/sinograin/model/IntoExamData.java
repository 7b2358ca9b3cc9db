/*
 * Exam entry data extending MsgBaseModel. It holds Integer fields for certificate, duration, ids,
 * scores and question and retake counts, plus name, time and info strings. Every numeric field is
 * boxed, so each reads null until set, and unboxing a null, as in int n = getScore(), throws a
 * NullPointerException.
 */
package com.cyvanix.sinograin.model;

public class IntoExamData extends MsgBaseModel {
    private Integer certificate;
    private Integer examDuration;
    private Integer examId;
    private String examName;
    /**
     * This class does not interpret the examStatus values.
     */
    private Integer examStatus;
    private String examTime;
    /**
     * Free text stored with no parsing.
     */
    private String info;
    private Integer passScore;
    private Integer questionCount;
    /**
     * No limit is applied; the count is stored as received.
     */
    private Integer retakeCount;
    private Integer score;
    /**
     * Not checked against passScore or score here.
     */
    private Integer totalScore;

    public Integer getCertificate() {
        return certificate;
    }

    public Integer getExamDuration() {
        return examDuration;
    }

    public Integer getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public Integer getExamStatus() {
        return examStatus;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getInfo() {
        return info;
    }

    public Integer getPassScore() {
        return passScore;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public Integer getRetakeCount() {
        return retakeCount;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setCertificate(Integer certificate) {
        this.certificate = certificate;
    }

    public void setExamDuration(Integer examDuration) {
        this.examDuration = examDuration;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamStatus(Integer examStatus) {
        this.examStatus = examStatus;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPassScore(Integer passScore) {
        this.passScore = passScore;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public void setRetakeCount(Integer retakeCount) {
        this.retakeCount = retakeCount;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
}
