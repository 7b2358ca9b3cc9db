/*
 * Request body of exam id, question id and uid; the constructor order differs from the field
 * declaration order.
 */
package com.cyvanix.sinograin.exam.model;

public class QuestionsDetailBody {
    final Number examId, uid, questionId;

    public QuestionsDetailBody(Number examId, Number questionId, Number uid) {
        this.examId = examId;
        this.uid = uid;
        this.questionId = questionId;
    }
}
