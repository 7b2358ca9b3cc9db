/*
 * Single-item-type adapter whose binders are registered per view type through the shared delegate.
 * Its convert forwards each item to the holder's bindData.
 */
package com.cyvanix.sinograin.multipleitem;

import android.view.LayoutInflater;

import com.cyvanix.sinograin.ui.viewholder.MBaseViewHolder;

import java.util.List;

/**
 * 默认实现convert方法
 */

public class BaseSimpleAdapter<T> extends BaseMCustomQuickAdapter<T, T> {
    public BaseSimpleAdapter(List<T> data, LayoutInflater inflater) {
        super(data, inflater);
    }

    public void addItemBinder(int viewType, ItemBinder<MBaseViewHolder<T>> binder) {
        getDelegate().addItemBinder(viewType, binder, 1);
    }

    @Override
    protected void convert(MBaseViewHolder<T> helper, T item) {
        // The position is header-adjusted, so bindData receives the item's index in the data list.
        helper.bindData(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
    }
}
