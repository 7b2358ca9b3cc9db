/*
 * Minimal PageData that returns the item list it was built with, as given.
 */
package com.cyvanix.sinograin.emptyview;

import com.cyvanix.sinograin.list.contract.PageData;

import java.util.List;

public class PageResult<T> implements PageData<T> {
    private List<T> items;

    public PageResult(List<T> items) {
        this.items = items;
    }

    @Override
    public List<T> getItems() {
        return items;
    }
}
