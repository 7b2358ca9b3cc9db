/*
 * Base for paged requests; subclasses or callers set pageNum and pageSize.
 */
package com.cyvanix.sinograin.model.request;

public class PagerRequest extends BaseRequest {

    public int pageNum;// 页码
    public int pageSize;// 每页数量
}
