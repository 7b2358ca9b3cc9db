/*
 * Binds each course task row: the practice name, a status label chosen from the completion rate,
 * and the rate as a percentage.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CourseTaskModel;

import java.util.List;

/**
 * 课程任务适配器
 */
public class CourseTaskAdapter extends BaseQuickAdapter<CourseTaskModel, BaseViewHolder> {
    public CourseTaskAdapter(int layoutResId, List<CourseTaskModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTaskModel item) {
        helper.setText(R.id.tv_chapter_name,item.getPracticeName());
        // Rate 0 is not started, any other rate below 100 (negatives included) is incomplete, and
        // 100 or more is complete. For example, rate 45 shows "未完成  |  " and "45%".
        if (item.getRate() == 0){
            helper.setText(R.id.tv_course_status,"未开始"+"  |  ");
        }else if (item.getRate() < 100){
            helper.setText(R.id.tv_course_status,"未完成"+"  |  ");
        }else{
            helper.setText(R.id.tv_course_status,"已完成"+"  |  ");
        }
       helper.setText(R.id.tv_is_learn,item.getRate()+"%");
    }
}
