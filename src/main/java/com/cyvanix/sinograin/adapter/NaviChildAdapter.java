/*
 * Binds each FeedArticleData to a single text view holding its title; NavigationAdapter uses it
 * for the article tags inside a child row.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;

import java.util.List;

public class NaviChildAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {

    public NaviChildAdapter(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {
        helper.setText(R.id.atv_title, item.getTitle());
    }
}
