/*
 * Request body of a practice id and uid, fixed at construction.
 */
package com.cyvanix.sinograin.exam.model;

public class PracticeDetailBody {
    final Number practiceId, uid;

    public PracticeDetailBody(Number practiceId, Number uid) {
        this.practiceId = practiceId;
        this.uid = uid;
    }
}
