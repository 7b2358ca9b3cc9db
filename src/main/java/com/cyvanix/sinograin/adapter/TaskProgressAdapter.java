/*
 * Binds task progress rows: the task name, an end-time line, a circular progress value, credits,
 * and a badge background chosen by task type. Each field is applied only when non-null, so missing
 * data leaves that view as it was.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TasksBean;
import com.cyvanix.sinograin.widget.CircularProgressView;

import java.util.List;

public class TaskProgressAdapter extends BaseQuickAdapter<TasksBean, BaseViewHolder> {

    public TaskProgressAdapter(int layoutResId, List<TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksBean item) {
        CircularProgressView views = helper.getView(R.id.custom_bar);
        if (item.getTaskName() != null) {
            helper.setText(R.id.tv_task_title, item.getTaskName());
        }
        // 1 有截止时间 2 永久有效
        if (item.getIsForever() != null) {
            // isForever 1 shows the end time when present, and 2 ignores the end time and shows a
            // permanent caption; other values change nothing.
            if (item.getIsForever().intValue() == 1) {
                if (item.getTaskEndTime() != null) {
                    helper.setText(R.id.tv_over_time, "结束时间：" + item.getTaskEndTime());
                }
            } else if (item.getIsForever().intValue() == 2) {
                helper.setText(R.id.tv_over_time, "结束时间：" + "永久有效");
            }
        }

        if (item.getRate() != null) {
            // The rate is handed to CircularProgressView as an int.
            views.setProgress(item.getRate().intValue());
        }

        if (item.getScore() != null) {
            // For example, score 5 gives "5学分".
            helper.setText(R.id.tv_scores, item.getScore() + "学分");
        }

        if (item.getTaskType() != null) {
            // Compared as text, so task type 3 picks the exam badge, 2 the activity badge and 1
            // the course badge; other values keep the current background.
            String s = item.getTaskType().toString();
            if (s.equalsIgnoreCase("3")) {
                helper.setBackgroundRes(R.id.tv_tips, R.mipmap.is_exam);
            } else if (s.equalsIgnoreCase("2")) {
                helper.setBackgroundRes(R.id.tv_tips, R.mipmap.is_activity);
            } else if (s.equalsIgnoreCase("1")) {
                helper.setBackgroundRes(R.id.tv_tips, R.mipmap.is_course);
            }
        }
    }
}
