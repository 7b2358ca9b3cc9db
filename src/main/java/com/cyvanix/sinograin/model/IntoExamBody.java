/*
 * Immutable request body holding an examId and a taskId.
 */
package com.cyvanix.sinograin.model;

public class IntoExamBody {

    final Number examId;
    final Number taskId;

    public IntoExamBody(Number examId, Number taskId) {
        this.examId = examId;
        this.taskId = taskId;
    }
}
