package com.cyvanix.sinograin.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.RealmHistoryBean;

import java.util.List;

public class RealmHistoryAdapter extends b_2<RealmHistoryBean, c_2> {
    public RealmHistoryAdapter(int layoutResId, List<RealmHistoryBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only getName() is read from each item, for tv_red_name. Other fields are ignored.
     */
    @Override
    protected void a(c_2 helper, RealmHistoryBean item) {
        helper.a(R.id.tv_red_name,item.getName());
    }
}
