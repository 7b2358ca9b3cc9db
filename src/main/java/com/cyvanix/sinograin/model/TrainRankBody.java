/*
 * Immutable bundle of paging values and a task id; the fields have no getters.
 */
package com.cyvanix.sinograin.model;

public class TrainRankBody {
    final Number pageNum;
    final Number pageSize;
    final Number taskId;

    public TrainRankBody(Number pageNum, Number pageSize, Number taskId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.taskId = taskId;
    }
}
