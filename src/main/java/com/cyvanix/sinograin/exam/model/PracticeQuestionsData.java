/*
 * Pairs a question id with an answer status, extending MsgBaseModel; both are Number and null
 * until set, and this type fills the question lists of the practice data classes.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class PracticeQuestionsData extends MsgBaseModel {
    Number answerStatus;
    Number questionId;

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }
}
