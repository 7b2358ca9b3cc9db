/*
 * Binds course table cards with a name, watch and like counts, a like toggle and a cover image
 * loaded from the network with no options.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.model.CourseTableListData;

import java.util.List;

public class CourseTableAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CourseTableListData, com.chad.library.adapter.base.BaseViewHolder> {
    public CourseTableAdapter(int resLayoutId, List<CourseTableListData> data) {
        super(resLayoutId, data);
        final float scale = MyApp.getAppContext().getResources().getDimension(R.dimen.dp_1);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, CourseTableListData item) {
        helper.setText(R.id.tv_course_table_name, item.getName());
        helper.setText(R.id.tv_watch, String.valueOf(item.getWatch()));
        helper.setText(R.id.tv_like, String.valueOf(item.getLike()));
        View mCb = helper.getView(R.id.cb_like);

        boolean isChecked = false;
        // The like view is selected only when isLike is non-null and non-zero: a null or 0 leaves
        // it unselected, and 1 selects it.
        if (item.getIsLike() != null && 0 != item.getIsLike()) {
            isChecked = true;
        }

        // Selection is set on every bind, so a recycled row never keeps the previous course's
        // state.
        mCb.setSelected(isChecked);

        final ImageView mIv = helper.getView(R.id.iv_course_table_img);
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(mIv, item.getImage(), null);

    }
}
