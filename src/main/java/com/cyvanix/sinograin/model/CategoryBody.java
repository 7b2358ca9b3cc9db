/*
 * Serializable request body whose paging values and category id are fixed at construction.
 */
package com.cyvanix.sinograin.model;

import java.io.Serializable;

public class CategoryBody implements Serializable {

    final Number pageNum;
    final Number pageSize;
    final Number categoryId;

    /**
     * categoryId is accepted as an Integer but stored in a Number field.
     */
    public CategoryBody(Number pageNum, Number pageSize, Integer categoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.categoryId = categoryId;
    }
}
