/*
 * Binds each FeedArticleData to a row of the caller-supplied layout by setting its title into
 * tv_content_item_news1, the only view this adapter fills.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;

import java.util.List;

public class FeedArticleAdapter2 extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {
    public FeedArticleAdapter2(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {
        helper.setText(R.id.tv_content_item_news1, item.getTitle());
    }
}
