/*
 * Action that makes a RecyclerView adapter redraw every row with notifyDataSetChanged;
 * PageLoader.create installs it as the step run after each successful load.
 */
package com.cyvanix.sinograin.emptyview;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.list.contract.Action;

public class AdapterNotifier implements Action {
    private RecyclerView.Adapter adapter;

    public AdapterNotifier(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
