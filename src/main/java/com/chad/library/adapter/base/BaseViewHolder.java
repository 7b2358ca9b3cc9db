/*
 * Wraps one RecyclerView row view, caching child-view lookups by id and offering chainable setters
 * that each return the holder. getView is the shared path: every setter and addOnClickListener
 * resolves its view through it, so a child is found with findViewById once and then reused.
 * addOnClickListener records the id and installs a listener that, on click, asks the adapter set
 * through setAdapter for its child-click listener and passes it the data position. setAdapter must
 * therefore run before any such click.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views;
    private final LinkedHashSet<Integer> childClickViewIds;
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray<View>();
        this.childClickViewIds = new LinkedHashSet<Integer>();
        // allocated and discarded; no field holds them
        new LinkedHashSet<Integer>();
        new HashSet<Integer>();
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Turns the layout position into a data position by removing the adapter's header rows. For
     * example, with 2 headers, layout position 5 gives 3, while positions inside the header, such
     * as 1, give 0.
     */
    private int getItemPosition() {
        return this.getLayoutPosition() >= this.adapter.getHeaderLayoutCount() ? this.getLayoutPosition() - this.adapter.getHeaderLayoutCount() : 0;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = this.getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = this.getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setVisibleOrInvisible(int viewId, boolean visible) {
        View view = this.getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = this.getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * The cast is unchecked, so a caller whose target type doesn't match the real view gets a
     * ClassCastException where the result is assigned. A null lookup is also stored, but
     * SparseArray.get returns null for it, so a missing id is searched again on each call.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }

    public BaseViewHolder setVisibleOrGone(int viewId, boolean visible) {
        View view = this.getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }



    /**
     * The id is recorded even when no view with it exists in this row. The adapter, its listener
     * and the position are all read at click time, so a listener set on the adapter afterwards
     * still fires.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        this.childClickViewIds.add(viewId);
        View view = this.getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }

            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (BaseViewHolder.this.adapter.getOnItemChildClickListener() != null) {
                        BaseViewHolder.this.adapter.getOnItemChildClickListener().onItemChildClick(BaseViewHolder.this.adapter, v, BaseViewHolder.this.getItemPosition());
                    }

                }
            });
        }

        return this;
    }

    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
