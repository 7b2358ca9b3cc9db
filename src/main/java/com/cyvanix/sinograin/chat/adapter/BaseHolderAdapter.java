/*
 * Base list adapter whose rows are bound through an inner ViewHolder; bind fills a row's views for
 * one list position, and subclasses supply the data and the list methods.
 */
package com.cyvanix.sinograin.chat.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseHolderAdapter<T> extends BaseAdapter {

    public BaseHolderAdapter(Context context) {
        new ArrayList<T>();
    }

    protected abstract class ViewHolder {
        public abstract void bind(int position);
    }
}
