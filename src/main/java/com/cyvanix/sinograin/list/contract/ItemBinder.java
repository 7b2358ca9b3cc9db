/*
 * Fills itemView from data. The callback can set or remove status items.
 */
package com.cyvanix.sinograin.list.contract;

import android.view.View;
import android.view.ViewGroup;

public interface ItemBinder<T> {
    void bind(T data, ItemCallback callback, ViewGroup parent, View itemView);
}
