/*
 * Immutable paging body carrying a page number and a page size as any Number.
 */
package com.cyvanix.sinograin.model;

public class MsgBody {
    final Number pageNum;
    final Number pageSize;

    public MsgBody(Number pageNum, Number pageSize) {
        this.pageNum=pageNum;
        this.pageSize=pageSize;
    }
}
