/*
 * Exam summary with Number ids, durations and scores, plus a name and a time string. It only
 * stores and returns values.
 */
package com.cyvanix.sinograin.model;

public class ExamInfoData {
    private Number certificate;
    /**
     * Stored as received, and this class fixes no unit for it.
     */
    private Number examDuration;
    private Number examId;
    private String examName;
    /**
     * Kept as a string with no parsing.
     */
    private String examTime;
    /**
     * Nothing here compares score with passScore or totalScore, so any pass check happens in
     * callers.
     */
    private Number passScore;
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

    public String getExamTime() {
        return examTime;
    }

    public Number getPassScore() {
        return passScore;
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

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setPassScore(Number passScore) {
        this.passScore = passScore;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }
}
