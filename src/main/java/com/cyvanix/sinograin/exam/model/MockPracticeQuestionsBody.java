/*
 * Request body pairing a category id with a uid, both fixed at construction.
 */
package com.cyvanix.sinograin.exam.model;

public class MockPracticeQuestionsBody {
    final Number categoryId, uid;

    public MockPracticeQuestionsBody(Number categoryId, Number uid) {
        this.categoryId = categoryId;
        this.uid = uid;
    }
}
