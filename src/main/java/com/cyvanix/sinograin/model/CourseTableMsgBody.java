/*
 * Serializable query body with two constructors: one fills category, key and the paging fields,
 * and the other fills only keyCategoryId.
 */
package com.cyvanix.sinograin.model;

import java.io.Serializable;

public class CourseTableMsgBody implements Serializable {

    public Number category;
    public String key;
    public Number pageNum;
    public Number pageSize;

    public Integer keyCategoryId;

    public CourseTableMsgBody(Number category, String key, Number pageNum, Number pageSize) {
        this.category = category;
        this.key = key;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * Leaves category, key, pageNum and pageSize null.
     */
    public CourseTableMsgBody(Integer keyCategoryId) {
        this.keyCategoryId = keyCategoryId;
    }
}
