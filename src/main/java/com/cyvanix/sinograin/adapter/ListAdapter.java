/*
 * Adapts BaseQuickAdapter to a single row layout. registerItem stores the layout id and the
 * factory. onCreateDefViewHolder inflates that layout and hands it to the factory. convert then
 * passes each item to the holder's bindData.
 */
package com.cyvanix.sinograin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Rows of one registered layout: the factory makes each holder and the holder binds its item.
 */
public class ListAdapter<T> extends BaseQuickAdapter<T, com.cyvanix.sinograin.adapter3.ItemViewHolder<T>> {
    private final LayoutInflater inflater;
    private int layoutId;
    private ItemFactory<? extends com.cyvanix.sinograin.adapter3.ItemViewHolder<T>> factory;

    public ListAdapter(List<T> data, LayoutInflater inflater) {
        super(data);
        this.inflater = inflater;
    }

    /**
     * Call this before the list shows rows, because onCreateDefViewHolder uses factory and
     * layoutId.
     */
    public void registerItem(int layoutId, ItemFactory<? extends com.cyvanix.sinograin.adapter3.ItemViewHolder<T>> factory) {
        this.layoutId = layoutId;
        this.factory = factory;
    }

    @Override
    protected com.cyvanix.sinograin.adapter3.ItemViewHolder<T> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row is not added to parent here. The RecyclerView attaches
        // it itself.
        return factory.createHolder(parent, inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void convert(com.cyvanix.sinograin.adapter3.ItemViewHolder<T> helper, T item) {
        // Subtracting the header count makes position 0 the first data row. With one header,
        // layout position 1 binds as 0.
        helper.bindData(helper.getLayoutPosition() - getHeaderLayoutCount(), item);
    }
}
