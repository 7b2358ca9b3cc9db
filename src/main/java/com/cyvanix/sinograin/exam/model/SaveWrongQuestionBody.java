/*
 * Request body with uid, question id, answer text and state, all final and set once at
 * construction.
 */
package com.cyvanix.sinograin.exam.model;

public class SaveWrongQuestionBody {
    final Number uid, questionId, state;
    final String studentAnswer;

    public SaveWrongQuestionBody(Number uid, Number questionId, String studentAnswer, Number state) {
        this.questionId = questionId;
        this.uid = uid;
        this.studentAnswer = studentAnswer;
        this.state = state;
    }
}
