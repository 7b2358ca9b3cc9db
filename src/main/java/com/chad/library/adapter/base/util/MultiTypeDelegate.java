/*
 * Maps each list item to a view type through the subclass's getItemType, and each view type to a
 * layout resource registered with registerItemType. A null item gets DEFAULT_VIEW_TYPE, and a type
 * with no registered layout gets TYPE_NOT_FOUND.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    public static final int DEFAULT_VIEW_TYPE = -255;
    public static final int TYPE_NOT_FOUND = -404;

    /**
     * Created on the first registration, so getLayoutId needs at least one registerItemType call
     * before it is used.
     */
    private SparseIntArray layoutIds;
    private boolean autoMode;

    protected abstract int getItemType(T item);

    private void checkNotAutoMode(boolean mode) {
        if (mode) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    private void storeLayoutId(int type, int layoutResId) {
        if (this.layoutIds == null) {
            this.layoutIds = new SparseIntArray();
        }

        this.layoutIds.put(type, layoutResId);
    }

    public final int getItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? this.getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    public final int getLayoutId(int viewType) {
        return this.layoutIds.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * Registering the same type twice keeps the later layout. Throws a RuntimeException if
     * autoMode is true.
     */
    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        this.checkNotAutoMode(this.autoMode);
        this.storeLayoutId(type, layoutResId);
        return this;
    }
}
