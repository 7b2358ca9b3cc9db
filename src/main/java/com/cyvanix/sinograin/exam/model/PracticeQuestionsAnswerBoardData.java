/*
 * One cell of a practice answer board, extending MsgBaseModel: question number, question id and
 * answer status.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class PracticeQuestionsAnswerBoardData extends MsgBaseModel {
    Number answerStatus;
    /**
     * Primitive int, so 0 when never set, unlike the Number fields, which stay null.
     */
    int number;//题号
    Number questionId;

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public int getNumber() {
        return number;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }
}
