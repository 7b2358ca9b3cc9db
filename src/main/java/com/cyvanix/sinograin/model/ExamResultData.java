/*
 * Exam outcome record holding the answer time, exam id, passStatus, retake count, student name,
 * student score, trueCount and trueRate. It only stores and returns these values.
 */
package com.cyvanix.sinograin.model;

public class ExamResultData {
    private String answerTime;
    private Number examId;
    /**
     * A Number code, not a boolean, and this class does not define its values.
     */
    private Number passStatus;
    /**
     * A Number, so it reads null when never set.
     */
    private Number retakeCount;
    private String studentName;
    private Number studentScore;
    private Number trueCount;
    /**
     * Stored as given; the class does not derive it from trueCount, so the two can disagree.
     */
    private Number trueRate;

    public String getAnswerTime() {
        return answerTime;
    }

    public Number getExamId() {
        return examId;
    }

    public Number getPassStatus() {
        return passStatus;
    }

    public Number getRetakeCount() {
        return retakeCount;
    }

    public String getStudentName() {
        return studentName;
    }

    public Number getStudentScore() {
        return studentScore;
    }

    public Number getTrueCount() {
        return trueCount;
    }

    public Number getTrueRate() {
        return trueRate;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public void setPassStatus(Number passStatus) {
        this.passStatus = passStatus;
    }

    public void setRetakeCount(Number retakeCount) {
        this.retakeCount = retakeCount;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentScore(Number studentScore) {
        this.studentScore = studentScore;
    }

    public void setTrueCount(Number trueCount) {
        this.trueCount = trueCount;
    }

    public void setTrueRate(Number trueRate) {
        this.trueRate = trueRate;
    }
}
