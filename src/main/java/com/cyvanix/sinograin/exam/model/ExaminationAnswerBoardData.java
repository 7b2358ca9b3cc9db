/*
 * One cell of an exam answer board, extending MsgBaseModel: question number, question id and
 * score, and an answer status.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class ExaminationAnswerBoardData extends MsgBaseModel {
    Number answerStatus;
    /**
     * number is a primitive int, so it reads 0 when never set, while the Number fields read null.
     */
    int number;//题号
    Number questionId;
    Number questionScore;

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public int getNumber() {
        return number;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public Number getQuestionScore() {
        return questionScore;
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

    public void setQuestionScore(Number questionScore) {
        this.questionScore = questionScore;
    }
}
