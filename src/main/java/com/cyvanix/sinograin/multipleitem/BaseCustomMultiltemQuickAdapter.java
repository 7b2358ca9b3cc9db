package com.cyvanix.sinograin.multipleitem;

import com.chad.library.adapter.base.b.c_2;
import com.cyvanix.sinograin.ui.viewholder.MBaseViewHolder;

/**
 * Binding is handed to each holder's bindData, so each holder class does its own binding.
 */
public class BaseCustomMultiltemQuickAdapter<T extends c_2> extends BaseMCustomQuickAdapter<T, Object> {
    @Override
    protected void convert(MBaseViewHolder<Object> helper, T item) {
        helper.bindData(helper.getAdapterPosition() - f(), item);

    }

    /**
     * Starts with no list and a null inflater, both passed on to the base constructor.
     */
    protected BaseCustomMultiltemQuickAdapter() {
        super(null, null);
    }
}
