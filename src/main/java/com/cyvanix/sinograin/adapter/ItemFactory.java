package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the holder for the row layout registered with ListAdapter.registerItem; item is that
 * layout, already inflated into parent.
 */
public abstract class ItemFactory<VH extends com.cyvanix.sinograin.adapter3.ItemViewHolder> {
    public abstract VH createHolder(ViewGroup parent, View item);
}
