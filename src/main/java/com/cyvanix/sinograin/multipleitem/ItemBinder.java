package com.cyvanix.sinograin.multipleitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvanix.sinograin.ui.viewholder.MBaseViewHolder;

/**
 * Builds the holder (and its item view) of one view type for {@link MultiItemDelegate}.
 */
public interface ItemBinder<VH extends MBaseViewHolder> {
    VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);
}
