package com.cyvanix.sinograin.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobTaskDetailsData;
import com.cyvanix.sinograin.util.ResUtils;

import java.util.List;

/**
 * 岗位详情
 */
public class JobTaskDetailsAdapter extends b_2<JobTaskDetailsData, c_2> {
    public JobTaskDetailsAdapter(int layoutResId, List<JobTaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(c_2 helper, JobTaskDetailsData item) {
            if (item.getDetailName() != null){
                helper.a(R.id.tv_cName,item.getDetailName());
            }

        // detailType 1 is a course row and 2 an exam row. A null or any other value leaves the
        // type badge as it was.
        if (item.getDetailType() != null){
            TextView textView = (TextView) helper.b(R.id.task_type);
            if (item.getDetailType() == 1){
                textView.setText("课程");
                textView.setBackground(ResUtils.getDrawableById(R.drawable.shape_course_back));
                // Course rows hide the exam views with GONE so they take no space. Only the rate
                // is used, with a % suffix.
                helper.b(R.id.skip_tip).setVisibility(View.GONE);
                helper.b(R.id.tv_status).setVisibility(View.GONE);
                if (item.getRate() != null){
                    helper.a(R.id.tv_rate_percent,item.getRate().toString()+"%");
                }
            }else if (item.getDetailType() == 2){
                textView.setText("考试");
                textView.setBackground(ResUtils.getDrawableById(R.drawable.shape_exam_back));
                // Exam rows hide the rate. Status 1 and 2 keep tv_status INVISIBLE to hold its
                // space; status 3 makes it VISIBLE for the result.
                helper.b(R.id.tv_rate_percent).setVisibility(View.GONE);
                if (item.getStatus() != null){
                    if (item.getStatus() == 1){
                        helper.a(R.id.skip_tip,"未开始");
                        helper.b(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }else if (item.getStatus() == 2){
                        helper.a(R.id.skip_tip,"进行中");
                        helper.b(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }else if (item.getStatus() == 3){
                        helper.a(R.id.skip_tip,"已结束");
                        helper.b(R.id.tv_status).setVisibility(View.VISIBLE);

                        if (item.getPassStatus() != null){
                            TextView tvStatus = (TextView) helper.b(R.id.tv_status);
                            // A failed result with remainExam above 0 offers another attempt in
                            // blue. With none left, it uses the failing text in red.
                            if (item.getPassStatus() == 1){
                                if (item.getRemainExam() > 0){
                                    tvStatus.setTextColor(Color.parseColor("#2D90EC"));
                                    helper.a(R.id.tv_status,"在考一次");
                                }else{
                                    tvStatus.setTextColor(Color.parseColor("#FA5151"));
                                    helper.a(R.id.tv_status,"不合格");
                                }
                            }else if (item.getPassStatus() == 2){
                                // passStatus 2 uses the same red as a final fail. Values other
                                // than 1 or 2 change neither text nor colour.
                                tvStatus.setTextColor(Color.parseColor("#FA5151"));
                                helper.a(R.id.tv_status,"合格");
                            }
                        }
                    }
                }
            }
        }
    }
}
