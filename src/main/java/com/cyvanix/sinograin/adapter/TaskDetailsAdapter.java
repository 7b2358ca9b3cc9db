/*
 * Binds task detail rows that are either a course (detail type 1) or an exam (detail type 2).
 * Course rows show a course badge and the completion percentage with the exam views hidden. Exam
 * rows show an exam badge and a status caption, plus a pass or fail line once the status is 3. A
 * null field skips its step, so those views keep their previous content.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskDetailsData;
import com.cyvanix.sinograin.util.ResUtils;

import java.util.List;

/**
 * 任务详情
 */
public class TaskDetailsAdapter extends BaseQuickAdapter<TaskDetailsData, BaseViewHolder> {
    public TaskDetailsAdapter(int layoutResId, List<TaskDetailsData> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskDetailsData item) {
            if (item.getDetailName() != null){
                helper.setText(R.id.tv_cName,item.getDetailName());
            }

        if (item.getDetailType() != null){
            TextView textView = helper.getView(R.id.task_type);
            if (item.getDetailType() == 1){
                textView.setText("课程");
                textView.setBackground(ResUtils.getDrawableById(R.drawable.shape_course_back));
                helper.getView(R.id.skip_tip).setVisibility(View.GONE);
                helper.getView(R.id.tv_status).setVisibility(View.GONE);
                // The percentage view is shown even when the rate is null; rate 80 shows "80%".
                helper.getView(R.id.tv_rate_percent).setVisibility(View.VISIBLE);
                if (item.getRate() != null){
                    helper.setText(R.id.tv_rate_percent,item.getRate().toString()+"%");
                }
            }else if (item.getDetailType() == 2){
                textView.setText("考试");
                textView.setBackground(ResUtils.getDrawableById(R.drawable.shape_exam_back));
                helper.getView(R.id.tv_rate_percent).setVisibility(View.GONE);
                // Exam rows hide the percentage and always show the caption: status 1 not started,
                // 2 in progress, 3 ended.
                helper.getView(R.id.skip_tip).setVisibility(View.VISIBLE);
                if (item.getStatus() != null){
                    if (item.getStatus() == 1){
                        helper.setText(R.id.skip_tip,"未开始");
                        // INVISIBLE keeps the result line's space while it is empty for
                        // not-started and running exams.
                        helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }else if (item.getStatus() == 2){
                        helper.setText(R.id.skip_tip,"进行中");
                        helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }else if (item.getStatus() == 3){
                        helper.setText(R.id.skip_tip,"已结束");
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);

                        // Only the text changes here, never the colour. Pass status 1 shows the
                        // failing text, 2 the passing text, and other values leave it unchanged.
                        if (item.getPassStatus() != null){
                            if (item.getPassStatus() == 1){
                                helper.setText(R.id.tv_status,"不合格");
                            }if (item.getPassStatus() == 2){
                                helper.setText(R.id.tv_status,"合格");
                            }
                        }
                    }
                }
            }
        }
    }
}
