/*
 * Lists web articles as a cover image and a title, and opens WebDetailActivity with the article
 * link when a row is tapped. The adapter keeps the list it was constructed with, and replaceData
 * rewrites that same list in place before refreshing every row.
 */
package com.cyvanix.sinograin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.MineWebData;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;

import java.util.List;

public class WebArticleAdapter extends RecyclerView.Adapter<WebArticleAdapter.WebArticleViewHolder> {

    private List<MineWebData.Details> mineWebs;
    private Context context;

    public WebArticleAdapter(Context context,List<MineWebData.Details> mineWebs) {
        this.mineWebs = mineWebs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mineWebs.size();
    }

    /**
     * The given list must be a different object from the held one: passing the same list clears it
     * before copying, which leaves it empty. notifyDataSetChanged then rebinds all rows.
     */
    public void replaceData(List<MineWebData.Details> list){
        mineWebs.clear();
        mineWebs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public WebArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WebArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_subject_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(WebArticleViewHolder holder, int position) {
        final MineWebData.Details details = mineWebs.get(position);
        // Glide shows default_user_head while the picture loads and if loading fails.
        com.bumptech.glide.Glide.with(context).load(details.getPicture()).placeholder(R.mipmap.default_user_head).error(R.mipmap.default_user_head).into(holder.imageView);
        holder.titleView.setText(details.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context must be an Activity or the cast throws ClassCastException. The detail
                // screen gets an empty title, the toolbar and progress hide flags, and the article
                // link under "artical_url".
                Router inflater = Router.newIntent((Activity) context);
                inflater.to(WebDetailActivity.class);
                inflater.putString("artical_title","");
                inflater.putBoolean("hidetoolBar",true);
                inflater.putBoolean("hideProgress",true);
                inflater.putString("artical_url",details.getLink());
                inflater.launch();
            }
        });
    }

    public static class WebArticleViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public TextView titleView;
        public WebArticleViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.cover_view);
            titleView = itemView.findViewById(R.id.title_view);
        }
    }
}
