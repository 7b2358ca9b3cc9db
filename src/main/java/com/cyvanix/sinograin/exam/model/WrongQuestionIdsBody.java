/*
 * Holds a single uid, fixed at construction, with no accessor.
 */
package com.cyvanix.sinograin.exam.model;

public class WrongQuestionIdsBody {
    final Number uid;

    public WrongQuestionIdsBody(Number uid) {
        this.uid = uid;
    }
}
