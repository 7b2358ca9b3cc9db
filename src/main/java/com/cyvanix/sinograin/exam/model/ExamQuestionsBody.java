/*
 * Request body of exam id and uid; the constructor takes examId first, opposite to the field
 * declaration.
 */
package com.cyvanix.sinograin.exam.model;

public class ExamQuestionsBody {
    final Number uid, examId;

    public ExamQuestionsBody(Number examId, Number uid) {
        this.examId = examId;
        this.uid = uid;
    }
}
