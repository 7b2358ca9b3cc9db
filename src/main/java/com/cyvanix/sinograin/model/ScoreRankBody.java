/*
 * Immutable paging body for the score ranking, holding a page number and a page size.
 */
package com.cyvanix.sinograin.model;

public class ScoreRankBody {
    final Number pageNum;
    final Number pageSize;

    public ScoreRankBody(Number pageNum, Number pageSize) {
        this.pageNum=pageNum;
        this.pageSize=pageSize;
    }
}
