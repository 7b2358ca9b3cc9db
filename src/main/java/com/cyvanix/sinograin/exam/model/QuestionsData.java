/*
 * Pairs a question id with its score; ExamQuestionsData holds a list of these, and both values are
 * Number and null until set.
 */
package com.cyvanix.sinograin.exam.model;

public class QuestionsData {
    Number questionId;
    Number questionScore;

    public Number getQuestionId() {
        return questionId;
    }

    public Number getQuestionScore() {
        return questionScore;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public void setQuestionScore(Number questionScore) {
        this.questionScore = questionScore;
    }
}
