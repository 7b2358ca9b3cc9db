/*
 * Grid adapter that shows topic tiles, each with an icon and a title. Each tile's width is
 * computed from the screen width so that spanCount tiles fill a row. A tap passes the tile's topic
 * to the registered listener.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TopicBean;
import com.cyvanix.sinograin.util.DensityUtil;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private Context context;
    private List<TopicBean> topics;

    /*
     * 每行放置数量
     */
    private int spanCount = 5;

    public TopicAdapter(Context context ,List<TopicBean> topics ) {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row shares view type 0.
        return super.getItemViewType(position);
    }

    private OnTopicClickListener listener;

    public void setOnItemClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        final TopicBean topic = topics.get(position);
        // A null topic returns before anything is set, so the recycled row keeps its earlier icon,
        // title, click handler and width.
        if( topic==null )
            return;

        holder.iconView.setImageResource( topic.getIcon() );
        holder.titleView.setText(topic.getTitle());
        // A new click listener captures this row's topic on each bind. The listener field is read
        // at click time, so a listener set later still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onTopicClick( topic );
            }
        });

        // The cast requires the RecyclerView to use GridLayoutManager. The width is the screen
        // width minus DensityUtil.dp2px(context, 30), divided by spanCount; a 1080 px screen with
        // a 90 px result gives 990 / 5 = 198 px.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 30))/spanCount;
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public TopicAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_layout, parent, false));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TopicViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_title);
            iconView = v.findViewById(R.id.iv_icon);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(TopicBean topic);
    }
}
