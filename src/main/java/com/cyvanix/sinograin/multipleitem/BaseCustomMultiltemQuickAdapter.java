/*
 * Multi-type adapter for MultiItemEntity items that hands each item to its view holder's bindData.
 */
package com.cyvanix.sinograin.multipleitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvanix.sinograin.ui.viewholder.MBaseViewHolder;

public class BaseCustomMultiltemQuickAdapter<T extends MultiItemEntity> extends BaseMCustomQuickAdapter<T, Object> {
    @Override
    protected void convert(MBaseViewHolder<Object> helper, T item) {
        // Subtracting the header count turns the adapter position into a data-list index; for
        // example, position 3 with one header binds index 2.
        helper.bindData(helper.getAdapterPosition() - getHeaderLayoutCount(), item);

    }

    protected BaseCustomMultiltemQuickAdapter() {
        super(null, null);
    }
}
