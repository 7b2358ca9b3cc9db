/*
 * Shows keyCategory entries as grid cells, each with a name and a network image, and sizes each
 * cell to a fifth of the screen width. onCreateViewHolder inflates item_topic_norm into a
 * TopicViewHolder that caches the two views. onBindViewHolder fills those views, sets the click
 * handler and fixes the width. Clicks go to an optional OnItemClickListener, which receives the
 * bound keyCategory.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.keyCategory;

import java.util.List;

public class TopicKeyCategoryAdapter extends RecyclerView.Adapter<TopicKeyCategoryAdapter.TopicViewHolder> {

    private Context context;
    private List<keyCategory> items;
    private OnItemClickListener listener;
    /**
     * Number of cells that share the screen width; with 1080 pixels each cell gets 1080 / 5 = 216.
     */
    private int spanCount = 5;
    /**
     * One set of loader options, given as two raw resource ids, is reused for every cell's image.
     */
    private cn.droidlover.xdroidmvp.imageloader.ILoader.Options imageOptions = new cn.droidlover.xdroidmvp.imageloader.ILoader.Options(2131165431, 2131492895);

    public TopicKeyCategoryAdapter(Context context, List<keyCategory> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the default view type, so one layout serves all positions.
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder viewHolder, int position) {
        final keyCategory bean = items.get(position);
        // A null entry is skipped without setting text, image, click handler or width.
        if (bean == null) return;

        viewHolder.title.setText(bean.getCategoryName());

        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(viewHolder.image, bean.getImage(),imageOptions);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set, taps do nothing.
                if (listener != null)
                    listener.onItemClick(bean);
            }
        });

        GridLayoutManager.LayoutParams lp;
        // The list must use a GridLayoutManager, or this cast to its LayoutParams throws.
        lp = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        //按列数平分屏幕宽度
        lp.width = context.getResources().getDisplayMetrics().widthPixels / spanCount;
        viewHolder.itemView.setLayoutParams(lp);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic_norm, viewGroup, false));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public TopicViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.key_category_iv);

        }
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(keyCategory data);
    }
}
