/*
 * Base for the row holders here: adds a typed bindData hook to BaseViewHolder that each subclass
 * fills in per row.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract  class ItemViewHolder<T> extends BaseViewHolder {

    public  abstract void bindData(int position, T  data);
    public ItemViewHolder(View view) {
        super(view);
    }


}
