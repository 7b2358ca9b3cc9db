/*
 * Immutable bundle of a task type, three status filters and paging values; the fields have no
 * getters, and a null argument stays null.
 */
package com.cyvanix.sinograin.model;

public class TrainBody {
    final Number taskType;
    final Number examTaskStatus;
    final Number courseTaskStatus;
    final Number trainTaskStatus;
    final Number pageNum;
    final Number pageSize;

    /**
     * Arguments are stored in constructor order, so swapping two Number arguments still compiles
     * but stores the wrong values.
     */
    public TrainBody(Number taskType, Number examTaskStatus, Number courseTaskStatus, Number trainTaskStatus, Number pageNum, Number pageSize) {
        this.taskType = taskType;
        this.examTaskStatus = examTaskStatus;
        this.courseTaskStatus = courseTaskStatus;
        this.trainTaskStatus = trainTaskStatus;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
