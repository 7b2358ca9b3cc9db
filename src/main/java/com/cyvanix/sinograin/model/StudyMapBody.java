/*
 * Immutable Serializable bundle of paging values and a category id; with no getters, only
 * same-package code or reflection can read the fields.
 */
package com.cyvanix.sinograin.model;

import java.io.Serializable;

public class StudyMapBody implements Serializable {
    final Number pageNum;
    final Number pageSize;
    final Number secondCategoryId;

    public StudyMapBody(Number pageNum, Number pageSize, Integer secondCategoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.secondCategoryId = secondCategoryId;
    }
}
