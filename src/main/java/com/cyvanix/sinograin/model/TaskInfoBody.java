/*
 * Immutable wrapper for a single task id; the field has no getter.
 */
package com.cyvanix.sinograin.model;

public class TaskInfoBody {
    final Number taskId;

    public TaskInfoBody(Number taskId) {
        this.taskId = taskId;
    }
}
