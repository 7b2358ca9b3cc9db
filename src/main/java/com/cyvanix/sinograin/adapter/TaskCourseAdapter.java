/*
 * Binds task course cards with a name, study progress, a learner count and a cover image from the
 * network; each field is set only when its value is non-null.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskCourseData;

import java.util.List;

public class TaskCourseAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TaskCourseData, com.chad.library.adapter.base.BaseViewHolder> {

    public TaskCourseAdapter(int resLayoutId, List<TaskCourseData> data) {
        super(resLayoutId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TaskCourseData item) {
        if (item.getName() != null) {
            helper.setText(R.id.tv_couse_name, item.getName());
        }

        if (item.getRate() != null) {
            // A rate of 40 reads "已学40%", and a learner count of 15 reads "15人在学".
            helper.setText(R.id.tv_couse_process, "已学"+item.getRate()+"%");
        }

        if (item.getPeopleCount() != null) {
            helper.setText(R.id.tv_couse_user_num, item.getPeopleCount() + "人在学");
        }

        if (item.getImage() != null) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(iv_img, item.getImage(), null);
        }
    }
}
