/*
 * Generic RecyclerView adapter that inflates one layout for every row, passes each row's item to a
 * subclass through convert, and reports row taps to one optional listener. The adapter itself is
 * the click listener of every row view. Binding stores the row position in the view's tag, and
 * onClick reads it back to tell the listener which row was tapped.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener{

    private Context context;
    private List<T> data;
    private int layoutId;
    private OnItemClickListener itemClickListener;

    /**
     * Package-private, so only subclasses in this package can create one. The list reference is
     * kept as given, not copied.
     */
    BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Runs on every bind because recycled views still carry the tag of their previous row.
        // onClick casts this tag to Integer.
        holder.itemView.setTag(position);
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, view, (Integer) view.getTag());
        }
    }

    protected abstract void convert(ItemViewHolder holder, T data, int position);

    public interface OnItemClickListener{
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
}
