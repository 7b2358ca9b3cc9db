/*
 * Immutable paging body carrying a page number and a page size as any Number.
 */
package com.cyvanix.sinograin.model;

public class RankBody {
    final Number pageNum;
    final Number pageSize;

    public RankBody(Number pageNum, Number pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
