package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskCourseData;

import java.util.List;

public class TaskCourseAdapter extends com.chad.library.a.a.b_2<TaskCourseData, com.chad.library.a.a.c_2> {

    public TaskCourseAdapter(int resLayoutId, List<TaskCourseData> data) {
        super(resLayoutId, data);
    }

    @Override
    protected void a(com.chad.library.a.a.c_2 helper, TaskCourseData item) {
        // Each field is written only when non-null, so a recycled row keeps the previous item's
        // values for missing ones.
        if (item.getName() != null) {
            helper.a(R.id.tv_couse_name, item.getName());
        }

        if (item.getRate() != null) {
            // A rate of 40 reads 已学40%.
            helper.a(R.id.tv_couse_process, "已学"+item.getRate()+"%");
        }

        if (item.getPeopleCount() != null) {
            helper.a(R.id.tv_couse_user_num, item.getPeopleCount() + "人在学");
        }

        if (item.getImage() != null) {
            ImageView iv_img = helper.b(R.id.iv_img);
            cn.droidlover.xdroidmvp.f.b_2.a().a(iv_img, item.getImage(), null);
        }
    }
}
