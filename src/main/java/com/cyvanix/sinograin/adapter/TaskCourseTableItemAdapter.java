/*
 * Binds each TaskCourseData as a course tile with a name, a learned-percentage label, a
 * learner-count label and a cover image with rounded corners. Each field is set only when its
 * value is non-null.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskCourseData;

import java.util.List;

public class TaskCourseTableItemAdapter extends BaseQuickAdapter<TaskCourseData, BaseViewHolder> {
    /**
     * Corner radius handed to loadCorner for the cover image.
     */
    private float radius = 6;
    public TaskCourseTableItemAdapter(int layoutResId, List<TaskCourseData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskCourseData item) {
        if (item.getName() != null) {
            helper.setText(R.id.course_name, item.getName());
        }

        if (item.getRate() != null) {
            // A rate of 40 reads "已学40%" (learned 40%), and a people count of 12 below reads
            // "12人在学" (12 people studying).
            helper.setText(R.id.course_rate, "已学" + item.getRate() + "%");
        }
        if (item.getPeopleCount() != null) {
            helper.setText(R.id.people_count, item.getPeopleCount() + "人在学");
        }
        if (item.getImage() != null) {
            ImageView image = helper.getView(R.id.course_image);
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCorner(image, item.getImage(), null, radius, false, false, false, false);
        }

    }

}
