/*
 * Page number and page size, both set at construction, for paged course requests.
 */
package com.cyvanix.sinograin.model.request;

public class CoursePagerRequest extends BaseRequest {

    public int pageNum;// 页码
    public int pageSize;// 每页数量

    public CoursePagerRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
