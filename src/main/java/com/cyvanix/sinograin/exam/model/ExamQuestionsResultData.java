/*
 * Outcome of a finished exam for one student: answer time, pass status, retake count, score,
 * correct count, correct rate and a watchAnswer value. Each field is only stored and returned.
 */
package com.cyvanix.sinograin.exam.model;

public class ExamQuestionsResultData {
    /**
     * answerTime is text, not a number, so any parsing or formatting is up to the caller.
     */
    String answerTime;
    Number examId;
    Number passStatus;
    Number retakeCount;
    String studentName;
    Number studentScore;
    Number trueCount;
    /**
     * trueRate is a Number that may carry a fraction; intValue() truncates, so 0.85 becomes 0, and
     * doubleValue() keeps the fraction.
     */
    Number trueRate;
    Number watchAnswer;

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

    public Number getWatchAnswer() {
        return watchAnswer;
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

    public void setWatchAnswer(Number watchAnswer) {
        this.watchAnswer = watchAnswer;
    }
}
