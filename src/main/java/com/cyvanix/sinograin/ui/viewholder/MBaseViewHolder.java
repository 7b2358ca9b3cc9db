/*
 * Base view holder that adds one abstract hook, bindData, which the adapters call with the
 * header-adjusted position and the item.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 基础的MBaseViewHolder 暂不封装业务模块的功能
 */

public abstract class MBaseViewHolder<T> extends BaseViewHolder {
    public MBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, T u);
}
