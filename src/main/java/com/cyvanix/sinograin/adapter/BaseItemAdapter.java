/*
 * Base RecyclerView adapter that inflates one fixed layout per row and leaves binding to
 * subclasses through convert. The adapter is also the click listener of every row. Binding writes
 * the row's position into the view tag, and a click reads that tag back and passes the adapter,
 * the view and the position to the registered listener.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder>
    implements View.OnClickListener {
    private Context context;
    private List<T> data;
    private int layoutId;
    private OnItemClickListener listener;

    BaseItemAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ItemViewHolder holder, T item, int position);

    @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The tag must be set before any click because onClick casts it straight to int; it is
        // rewritten on each bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        convert(holder, data.get(position), position);
    }

    @Override public int getItemCount() {
        return data.size();
    }

    @Override public void onClick(View view) {
        if (listener != null) listener.onItemClick(this, view, (int) view.getTag());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }
}
