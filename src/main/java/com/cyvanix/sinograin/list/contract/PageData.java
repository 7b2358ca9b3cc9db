package com.cyvanix.sinograin.list.contract;

import java.util.List;

/**
 * One page of a paged list.
 */
public interface PageData<T> {
    List<T> getItems();
}
