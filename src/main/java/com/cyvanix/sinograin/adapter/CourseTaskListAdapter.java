/*
 * Binds practice task rows: the practice name, a status label derived from the completion rate,
 * and the rate shown as a percentage.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CourseTaskModel;

import java.util.List;

public class CourseTaskListAdapter extends BaseQuickAdapter<CourseTaskModel, BaseViewHolder> {

    public CourseTaskListAdapter(int layoutResId, List<CourseTaskModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTaskModel item) {

        helper.setText(R.id.course_task_title, item.getPracticeName());

        // Rate 0 shows "未开始", any rate below 100 (negatives included) shows "未完成", and 100 or more
        // shows "已完成". For example, rate 45 shows "未完成  |  " beside "45%".
        if (item.getRate() == 0){
            helper.setText(R.id.course_task_progress, "未开始  |  ");
        } else if (item.getRate() < 100){
            helper.setText(R.id.course_task_progress, "未完成  |  ");
        } else {
            helper.setText(R.id.course_task_progress, "已完成  |  ");
        }

        helper.setText(R.id.course_task_percent, item.getRate() + "%");

    }
}
