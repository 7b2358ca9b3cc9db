/*
 * Binds article rows with a cover image loaded from the network, a title, a description, and one
 * line that joins the publish date and the author.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;

import java.util.List;

public class FeedArticleAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {
    public FeedArticleAdapter(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {

        ImageView img=helper.getView(R.id.imgLink);
        // The default avatar drawable fills both Options slots for the cover image.
        cn.droidlover.xdroidmvp.imageloader.ILoader.Options options=new cn.droidlover.xdroidmvp.imageloader.ILoader.Options(R.mipmap.em_default_avatar,R.mipmap.em_default_avatar);
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(img,item.getEnvelopePic(),options);
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvContent,item.getDesc());
        // Kits.Date.getYmd formats the date, and two spaces separate it from the author.
        helper.setText(R.id.tvTime,cn.droidlover.xdroidmvp.kit.Kits.Date.getYmd(item.getPublishTime())+"  "+item.getAuthor());

    }
}
