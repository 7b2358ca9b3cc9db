/*
 * Binds recent search history rows, showing one stored entry's name per row. It takes the row
 * layout and the initial list.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.RealmHistoryBean;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<RealmHistoryBean, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, List<RealmHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealmHistoryBean item) {
        helper.setText(R.id.course_like_history_search_recent,item.getName());
    }
}
