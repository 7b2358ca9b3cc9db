/*
 * Practice request built one of two ways: by type alone, or by paging alone.
 */
package com.cyvanix.sinograin.model.request;

public class PracticeTypeRequest extends BaseRequest {

    private Integer type;
    private int pageNum;// 页码
    private int pageSize;// 每页数量

    /**
     * Leaves pageNum and pageSize at 0; the paging constructor likewise leaves type null.
     */
    public PracticeTypeRequest(Integer type) {
        this.type = type;

    }

    public PracticeTypeRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
