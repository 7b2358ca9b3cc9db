package com.cyvanix.sinograin.list.contract;

/**
 * Loads page number page, of size items, and answers through the listener.
 */
public interface PagedLoader<T, R extends PageData<T>> {
    void load(int page, int size, PageListener<T, R> listener);
}
