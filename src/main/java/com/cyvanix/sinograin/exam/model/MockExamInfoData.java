/*
 * Description of a mock exam: id, name, time text and duration, intro info, question count, pass
 * score, total score, the user's score and a certificate value. Nothing is derived; each getter
 * returns exactly what was set.
 */
package com.cyvanix.sinograin.exam.model;

public class MockExamInfoData {
    Number certificate;
    /**
     * examDuration is numeric while examTime is text; the two are stored separately and never
     * converted here.
     */
    Number examDuration;
    Number examId;
    String examName;
    String examTime;
    String info;
    Number passScore;
    Number questionCount;
    /**
     * score, passScore and totalScore are independent Numbers; no comparison of score against
     * passScore happens in this class, and any of them may be null.
     */
    Number score;
    Number totalScore;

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

    public String getInfo() {
        return info;
    }

    public Number getPassScore() {
        return passScore;
    }

    public Number getQuestionCount() {
        return questionCount;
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

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPassScore(Number passScore) {
        this.passScore = passScore;
    }

    public void setQuestionCount(Number questionCount) {
        this.questionCount = questionCount;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }
}
