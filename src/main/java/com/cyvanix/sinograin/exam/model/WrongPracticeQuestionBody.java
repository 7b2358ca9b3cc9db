/*
 * Immutable pair of questionId and uid, both fixed at construction, with no accessors.
 */
package com.cyvanix.sinograin.exam.model;

public class WrongPracticeQuestionBody {
    final Number questionId;
    final Number uid;

    public WrongPracticeQuestionBody(Number questionId, Number uid) {
        this.questionId = questionId;
        this.uid = uid;
    }
}
