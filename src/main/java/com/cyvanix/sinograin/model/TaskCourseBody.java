/*
 * Immutable bundle of paging values plus task and category ids; the fields have no getters, so
 * only same-package code or reflection reads them.
 */
package com.cyvanix.sinograin.model;

public class TaskCourseBody {
    final Number pageNum;
    final Number pageSize;
    final Number taskId;
    final Number categoryId;

    public TaskCourseBody(Number pageNum, Number pageSize, Number taskId, Number categoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.taskId = taskId;
        this.categoryId = categoryId;
    }
}
