/*
 * Binds each history entry row by putting the item's name into tv_red_name, with no other state or
 * click handling.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.RealmHistoryBean;

import java.util.List;

public class RealmHistoryAdapter extends BaseQuickAdapter<RealmHistoryBean, BaseViewHolder> {
    public RealmHistoryAdapter(int layoutResId, List<RealmHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealmHistoryBean item) {
        helper.setText(R.id.tv_red_name,item.getName());
    }
}
