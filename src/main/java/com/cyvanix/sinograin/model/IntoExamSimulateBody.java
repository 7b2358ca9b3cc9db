/*
 * Immutable request body holding only an examId.
 */
package com.cyvanix.sinograin.model;

public class IntoExamSimulateBody {

    final Number examId;

    public IntoExamSimulateBody(Number examId) {
        this.examId = examId;
    }
}
