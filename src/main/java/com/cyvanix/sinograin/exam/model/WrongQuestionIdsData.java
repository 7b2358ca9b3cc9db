/*
 * Data holder pairing a questionId with a count, both Number values that stay null until set
 * through the setters.
 */
package com.cyvanix.sinograin.exam.model;

public class WrongQuestionIdsData {
    Number count;
    Number questionId;

    public Number getCount() {
        return count;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public void setCount(Number count) {
        this.count = count;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }
}
