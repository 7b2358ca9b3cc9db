package com.cyvanix.sinograin.model;

/**
 * All twelve fields are references and stay null until set.
 */
public class IntoExamData extends MsgBaseModel {
    private Number certificate;
    private Number examDuration;
    private Number examId;
    private String examName;
    /**
     * Raw status code; no helper here maps its values to states.
     */
    private Number examStatus;
    private String examTime;
    /**
     * Free-form string with no format imposed here.
     */
    private String info;
    private Number passScore;
    /**
     * Stored on its own and never checked against any list of questions.
     */
    private Number questionCount;
    /**
     * A plain value; nothing here decrements or caps it.
     */
    private Number retakeCount;
    private Number score;
    private Number totalScore;

    public Number getCertificate() {
        return certificate;
    }

    public Number getExamDuration() {
        return examDuration;
    }

    public Number getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public Number getExamStatus() {
        return examStatus;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getInfo() {
        return info;
    }

    public Number getPassScore() {
        return passScore;
    }

    public Number getQuestionCount() {
        return questionCount;
    }

    public Number getRetakeCount() {
        return retakeCount;
    }

    public Number getScore() {
        return score;
    }

    public Number getTotalScore() {
        return totalScore;
    }

    public void setCertificate(Number certificate) {
        this.certificate = certificate;
    }

    public void setExamDuration(Number examDuration) {
        this.examDuration = examDuration;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamStatus(Number examStatus) {
        this.examStatus = examStatus;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPassScore(Number passScore) {
        this.passScore = passScore;
    }

    public void setQuestionCount(Number questionCount) {
        this.questionCount = questionCount;
    }

    public void setRetakeCount(Number retakeCount) {
        this.retakeCount = retakeCount;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }
}
