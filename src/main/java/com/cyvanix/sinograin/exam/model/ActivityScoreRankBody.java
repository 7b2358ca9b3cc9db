/*
 * Immutable request body of page number, page size and activity id; without getters, only this
 * package or reflection reads its fields.
 */
package com.cyvanix.sinograin.exam.model;

public class ActivityScoreRankBody {
    final Number pageNum, pageSize, activityId;

    public ActivityScoreRankBody(Number pageNum, Number pageSize, Number activityId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.activityId = activityId;
    }
}
