package com.cyvanix.sinograin.list.contract;

import java.util.List;

/**
 * Takes a loaded page; true when it has handled the items itself.
 */
public interface ListPredicate<T> {
    boolean test(List<T> items, boolean isRefresh);
}
