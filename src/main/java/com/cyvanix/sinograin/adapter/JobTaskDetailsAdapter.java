/*
 * Binds job task detail rows that are either a course (detail type 1) or an exam (detail type 2).
 * Course rows show a course badge and a progress percentage and hide the exam views. Exam rows
 * show an exam badge and a status caption, and once finished (status 3) a result line whose text
 * and colour depend on pass status and remaining attempts. A null field skips its step and leaves
 * those views as they were.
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

/**
 * 岗位详情
 */
public class JobTaskDetailsAdapter extends BaseQuickAdapter<JobTaskDetailsData, BaseViewHolder> {
    public JobTaskDetailsAdapter(int layoutResId, List<JobTaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobTaskDetailsData item) {
            if (item.getDetailName() != null){
                helper.setText(R.id.tv_cName,item.getDetailName());
            }

        if (item.getDetailType() != null){
            TextView textView = helper.getView(R.id.task_type);
            // Course rows hide both exam views, and the percentage is made visible only when a
            // rate exists; for example, rate 60 shows "60%".
            if (item.getDetailType() == 1){
                textView.setText("课程");
                textView.setBackground(ResUtils.getDrawableById(R.drawable.shape_course_back));
                helper.getView(R.id.skip_tip).setVisibility(View.GONE);
                helper.getView(R.id.tv_status).setVisibility(View.GONE);
                if (item.getRate() != null){
                    helper.setText(R.id.tv_rate_percent,item.getRate().toString()+"%");
                    helper.getView(R.id.tv_rate_percent).setVisibility(View.VISIBLE);
                }
            }else if (item.getDetailType() == 2){
                textView.setText("考试");
                textView.setBackground(ResUtils.getDrawableById(R.drawable.shape_exam_back));
                helper.getView(R.id.tv_rate_percent).setVisibility(View.GONE);
                // Exam rows hide the percentage and always show the status caption: status 1 not
                // started, 2 in progress, 3 ended.
                helper.getView(R.id.skip_tip).setVisibility(View.VISIBLE);
                if (item.getStatus() != null){
                    if (item.getStatus() == 1){
                        helper.setText(R.id.skip_tip,"未开始");
                        // INVISIBLE rather than GONE keeps the result line's space in the row
                        // while it has nothing to show.
                        helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }else if (item.getStatus() == 2){
                        helper.setText(R.id.skip_tip,"进行中");
                        helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }else if (item.getStatus() == 3){
                        helper.setText(R.id.skip_tip,"已结束");
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);

                        if (item.getPassStatus() != null){
                            TextView tvStatus = helper.getView(R.id.tv_status);
                            // Pass status 1 with attempts left (remainExam above 0) shows a retry
                            // prompt in #2D90EC, and with none left shows the failing text. Pass
                            // status 2 shows the passing text. Any other value leaves the text and
                            // colour unchanged.
                            if (item.getPassStatus() == 1){
                                if (item.getRemainExam() > 0){
                                    tvStatus.setTextColor(Color.parseColor("#2D90EC"));
                                    helper.setText(R.id.tv_status,"在考一次");
                                }else{
                                    tvStatus.setTextColor(Color.parseColor("#FA5151"));
                                    helper.setText(R.id.tv_status,"不合格");
                                }
                            }else if (item.getPassStatus() == 2){
                                tvStatus.setTextColor(Color.parseColor("#FA5151"));
                                helper.setText(R.id.tv_status,"合格");
                            }
                        }
                    }
                }
            }
        }
    }
}
