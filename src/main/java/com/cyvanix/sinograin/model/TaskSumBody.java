/*
 * Immutable holder of one task id, readable only from this package or by reflection.
 */
package com.cyvanix.sinograin.model;

public class TaskSumBody {
    final Number taskId;

    public TaskSumBody(Number taskId) {
        this.taskId = taskId;
    }
}
