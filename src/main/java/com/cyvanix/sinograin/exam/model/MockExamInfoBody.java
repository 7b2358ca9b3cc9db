/*
 * Request body holding only an exam id, fixed at construction.
 */
package com.cyvanix.sinograin.exam.model;

public class MockExamInfoBody {

    final Number examId;

    public MockExamInfoBody(Number examId) {
        this.examId = examId;
    }
}
