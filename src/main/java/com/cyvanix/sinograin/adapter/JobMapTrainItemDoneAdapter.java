/*
 * Binds the items of a job-map training task. Each item is either a course (detail type 1) or an
 * exam (detail type 2). Courses show a completion percentage. Exams show their state as text in
 * the end-time view and, once ended, a result whose wording and colour depend on the pass status
 * and the number of remaining attempts.
 */
package com.cyvanix.sinograin.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobTaskDetailsData;
import com.cyvanix.sinograin.util.ResUtils;

import java.util.List;

public class JobMapTrainItemDoneAdapter extends BaseQuickAdapter<JobTaskDetailsData, BaseViewHolder> {

    public JobMapTrainItemDoneAdapter(int layoutResId, List<JobTaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, JobTaskDetailsData item) {

        // A null name skips the title and leaves the view's current text.
        if (item.getDetailName() != null) {
            viewHolder.setText(R.id.job_task_course_title, item.getDetailName());
        }

        // With a null detail type, nothing past the title is bound.
        if (item.getDetailType() != null) {
            TextView task_name_string = viewHolder.getView(R.id.task_name_string);

            // Courses hide the end time and status, and exams hide the current level; each
            // branch shows again the views it uses, since rows are recycled across types.
            if (item.getDetailType() == 1) {
                task_name_string.setText("课程");
                task_name_string.setBackground(ResUtils.getDrawableById(R.drawable.corner_job_task_level_text_bg1));
                viewHolder.getView(R.id.job_task_course_end_time).setVisibility(View.GONE);
                viewHolder.getView(R.id.job_task_course_status).setVisibility(View.GONE);
                viewHolder.getView(R.id.job_task_course_current_level).setVisibility(View.VISIBLE);
                if (item.getRate() != null) {
                    // For example, rate 80 shows "80%". A null rate leaves the previous text.
                    viewHolder.setText(R.id.job_task_course_current_level, item.getRate().toString() + "%");
                }
            } else if (item.getDetailType() == 2) {
                task_name_string.setText("考试");
                task_name_string.setBackground(ResUtils.getDrawableById(R.drawable.corner_job_task_level_text_bg2));
                viewHolder.getView(R.id.job_task_course_current_level).setVisibility(View.GONE);
                viewHolder.getView(R.id.job_task_course_end_time).setVisibility(View.VISIBLE);
                if (item.getStatus() != null) {
                    // Statuses 1 and 2 set the result view INVISIBLE, which keeps its space in the
                    // layout, unlike GONE. Status 3 shows it. Other statuses change only the type
                    // label.
                    if (item.getStatus() == 1) {
                        viewHolder.setText(R.id.job_task_course_end_time, "未开始");
                        viewHolder.getView(R.id.job_task_course_status).setVisibility(View.INVISIBLE);
                    } else if (item.getStatus() == 2) {
                        viewHolder.setText(R.id.job_task_course_end_time, "进行中");
                        viewHolder.getView(R.id.job_task_course_status).setVisibility(View.INVISIBLE);
                    } else if (item.getStatus() == 3) {
                        viewHolder.setText(R.id.job_task_course_end_time, "已结束");
                        viewHolder.getView(R.id.job_task_course_status).setVisibility(View.VISIBLE);
                        if (item.getPassStatus() != null) {
                            TextView job_task_course_status = viewHolder.getView(R.id.job_task_course_status);
                            // Pass status 1 with attempts left shows "在考一次" in #2D90EC. With none
                            // left (remainExam 0 or less), it shows "不合格" in #FA5151. Pass status
                            // 2 shows "合格", also in #FA5151.
                            if (item.getPassStatus() == 1) {

                                if (item.getRemainExam() > 0) {
                                    job_task_course_status.setTextColor(Color.parseColor("#2D90EC"));
                                    viewHolder.setText(R.id.job_task_course_status, "在考一次");
                                } else {
                                    job_task_course_status.setTextColor(Color.parseColor("#FA5151"));
                                    viewHolder.setText(R.id.job_task_course_status, "不合格");
                                }
                            } else if (item.getPassStatus() == 2) {
                                job_task_course_status.setTextColor(Color.parseColor("#FA5151"));
                                viewHolder.setText(R.id.job_task_course_status, "合格");
                            }
                        }

                    }
                }
            }
        }
    }
}
