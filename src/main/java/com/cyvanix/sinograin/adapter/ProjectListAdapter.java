/*
 * Binds each FeedArticleData as a project card: a cover loaded from its envelope picture URL, then
 * the title, the description, and a line with the publish date and the author.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {
    public ProjectListAdapter(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {
        ImageView img = helper.getView(R.id.iv_project);
        // Both option resources are ic_default_image, so any placeholder the loader shows for this
        // card is that one picture.
        cn.droidlover.xdroidmvp.imageloader.ILoader.Options options = new cn.droidlover.xdroidmvp.imageloader.ILoader.Options(R.mipmap.ic_default_image,R.mipmap.ic_default_image);


        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(img, item.getEnvelopePic(), options);
        helper.setText(R.id.tv_project_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDesc());
        // The publish time goes through Kits.Date.getYmd and is joined to the author name with two spaces.
        helper.setText(R.id.tv_name, cn.droidlover.xdroidmvp.kit.Kits.Date.getYmd(item.getPublishTime()) + "  " + item.getAuthor());
    }
}
