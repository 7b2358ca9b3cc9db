/*
 * Base adapter whose view types, holders and grid span sizes all come from a MultiItemDelegate
 * created in the constructor. That delegate is installed as both the multi-type delegate and the
 * span-size lookup. onCreateDefViewHolder asks it for a holder first and falls back to the
 * library's default holder only when it returns null.
 */
package com.cyvanix.sinograin.multipleitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.ui.viewholder.MBaseViewHolder;

import java.util.List;

/**
 * adapter 基类, 特点
 * 1.使用{@link MultiItemDelegate} 管理多种自定义的{@link ItemBinder}
 * 2.在convert中使用bindData{@link MBaseViewHolder#bindData(int, Object)}设置内容
 */

public abstract class BaseMCustomQuickAdapter<T, Z> extends BaseQuickAdapter<T, MBaseViewHolder<Z>> {
    private MultiItemDelegate delegate;

    public BaseMCustomQuickAdapter(List<T> data, LayoutInflater inflater) {
        super(data);
        // The delegate must exist before the two setters below, because both register this same
        // instance with the base adapter.
        delegate = new MultiItemDelegate(this, inflater);
        setMultiTypeDelegate((com.chad.library.adapter.base.util.MultiTypeDelegate) delegate);
        setSpanSizeLookup((BaseQuickAdapter.SpanSizeLookup) delegate);
    }

    @Override
    protected MBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        MBaseViewHolder holder = delegate.createViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        return (MBaseViewHolder) super.onCreateDefViewHolder(parent, viewType);
    }

    public MultiItemDelegate getDelegate() {
        return delegate;
    }

}
