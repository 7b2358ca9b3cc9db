/*
 * Request body naming a practice, a question in it and a uid; all three are fixed at construction.
 */
package com.cyvanix.sinograin.exam.model;

public class PracticeQuestionBody {
    final Number practiceId, questionId, uid;

    public PracticeQuestionBody(Number practiceId, Number questionId, Number uid) {
        this.practiceId = practiceId;
        this.questionId = questionId;
        this.uid = uid;
    }
}
