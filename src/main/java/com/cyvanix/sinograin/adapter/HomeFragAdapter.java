/*
 * Binds feed article rows with the following parts: a circular author image loaded from the
 * network, the author, a "super chapter/chapter" line, the description (or the title when there is
 * none), a collect icon that reflects the collected flag, and a formatted publish time.
 */
package com.cyvanix.sinograin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {
    protected HomeFragAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedArticleData item) {
        CircleImageView ivEnvelopePic = baseViewHolder.getView(R.id.home_photo);

        ILoader.Options options = new ILoader.Options(2131492977, 2131492977);
        ILFactory.getLoader().loadNet(ivEnvelopePic, item.getEnvelopePic(), options);

        baseViewHolder.setText(R.id.home_username, item.getAuthor());
        // Built by concatenation. For example, super chapter "A" and chapter "B" give "A/B", and a
        // null part appears as "null".
        baseViewHolder.setText(R.id.home_dept, item.getSuperChapterName() + "/" + item.getChapterName());
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the title.
        if (TextUtils.isEmpty(item.getDesc())) {
            baseViewHolder.setText(R.id.home_feed_content, item.getTitle());
        } else {
            baseViewHolder.setText(R.id.home_feed_content, item.getDesc());
        }

        boolean isCollected = item.isCollect();
        ImageView ivCollect = baseViewHolder.getView(R.id.my_collect_fav);
        // Both branches set the icon, so a recycled row never keeps the previous article's
        // collected state.
        if (isCollected) {
            ivCollect.setImageResource(R.drawable.icon_collection_selected);
        } else {
            ivCollect.setImageResource(R.drawable.icon_collection_def);
        }
        baseViewHolder.a(R.id.my_collect_fav);
        baseViewHolder.setText(R.id.home_feed_time, cn.droidlover.xdroidmvp.g.a_2.b(item.getPublishTime()));
    }
}
