/*
 * Exam paper description: id, name, duration, pass and total scores, and the list of question id
 * and score pairs. Values are only stored and returned.
 */
package com.cyvanix.sinograin.exam.model;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionsData {
    Number examDuration;
    Number examId;
    String examName;
    Number passScore;
    /**
     * Starts as an empty list so getQuestions is non-null until something sets it to null; the
     * getter returns this same list, so changes made through it alter this object.
     */
    List<QuestionsData> questions = new ArrayList<>();
    Number totalScore;

    public Number getExamDuration() {
        return examDuration;
    }

    public Number getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public Number getPassScore() {
        return passScore;
    }

    public List<QuestionsData> getQuestions() {
        return questions;
    }

    public Number getTotalScore() {
        return totalScore;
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

    public void setPassScore(Number passScore) {
        this.passScore = passScore;
    }

    public void setQuestions(List<QuestionsData> questions) {
        this.questions = questions;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }
}
