/*
 * Request body holding only a question id, fixed at construction.
 */
package com.cyvanix.sinograin.exam.model;

public class QuestionAnalysisBody {
    final Number questionId;

    public QuestionAnalysisBody(Number questionId) {
        this.questionId = questionId;
    }
}
