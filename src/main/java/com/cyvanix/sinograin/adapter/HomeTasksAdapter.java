/*
 * Binds home task cards. Each card shows a title, an end-time line, a circular progress bar, a
 * credit score, and a type badge whose text, background and progress colour follow the task type.
 * Each field is bound only when its getter returns non-null.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TasksBean;
import com.cyvanix.sinograin.widget.CircularProgressView;

import java.util.List;

public class HomeTasksAdapter extends BaseQuickAdapter<TasksBean, BaseViewHolder> {
    public HomeTasksAdapter(int layoutResId, List<TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TasksBean item) {
        CircularProgressView progressView =viewHolder.getView(R.id.home_percentbar);

        if (item.getTaskName() != null){
            viewHolder.setText(R.id.home_task_title, item.getTaskName());
        }

        // isForever 1 shows the end time when one is present, and 2 shows "永久有效". Any other value
        // leaves the schedule text unchanged.
        if (item.getIsForever() != null){
            if (item.getIsForever().intValue() == 1){
                if (item.getTaskEndTime() != null){
                    viewHolder.setText(R.id.home_schedule, "结束时间：" + item.getTaskEndTime());
                }
            } else if (item.getIsForever().intValue() == 2) {
                viewHolder.setText(R.id.home_schedule, "结束时间：" + "永久有效");

            }
        }

        if (item.getRate() != null) {
            progressView.setProgress(item.getRate().intValue());
        }

        if (item.getScore() != null){
            // For example, a score of 3 shows "3 学分".
            viewHolder.setText(R.id.home_task_score, item.getScore() + " 学分");
        }

        if(item.getTaskType() != null){
            // The type is compared as text, so a boxed 3 and the string "3" both match. "3" gives
            // training, "2" gives exam, and "1" gives course. Any other value leaves the badge and
            // the colour as they were.
            String taskType = item.getTaskType().toString();
            if (taskType.equalsIgnoreCase("3")){
                viewHolder.setText(R.id.home_task_type, "培训");
                progressView.setProgColor(R.color.color_task_pei_xun);
                viewHolder.setBackgroundRes(R.id.home_task_type,R.drawable.item_task_bj3);
            } else if (taskType.equalsIgnoreCase("2")){
                viewHolder.setText(R.id.home_task_type, "考试");
                progressView.setProgColor(R.color.color_task_kao_shi);
                viewHolder.setBackgroundRes(R.id.home_task_type,R.drawable.item_task_bj2);
            } else if (taskType.equalsIgnoreCase("1")){
                progressView.setProgColor(R.color.color_task_xue_xi);
                viewHolder.setText(R.id.home_task_type, "课程");
                viewHolder.setBackgroundRes(R.id.home_task_type,R.drawable.item_task_bj1);
            }
        }
    }


}
