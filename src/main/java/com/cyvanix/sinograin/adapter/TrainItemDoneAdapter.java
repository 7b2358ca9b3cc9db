/*
 * Binds each TaskDetailsData for a finished-training list, choosing a course or exam layout from
 * the detail type. Course rows show only the rate. Exam rows show a state label and, once the exam
 * has ended, a pass or fail label. Each type branch sets the visibility of the rate and state
 * views itself.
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

public class TrainItemDoneAdapter extends BaseQuickAdapter<TaskDetailsData, BaseViewHolder> {
    public TrainItemDoneAdapter(int layoutResId, List<TaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailsData item) {
        if (item.getDetailName() != null) {
            helper.setText(R.id.name, item.getDetailName());
        }
        if (item.getDetailType() != null) {
            TextView category = helper.getView(R.id.done_item_category);
            if (item.getDetailType().intValue() == 1) {
                category.setText("课程");
                category.setBackground(ResUtils.getDrawableById(R.drawable.padding_course));
                // A course row hides both exam views with GONE so they take no space, leaving only
                // the rate, for example "60%" for a rate of 60.
                helper.getView(R.id.done_item_state).setVisibility(View.GONE);
                helper.getView(R.id.done_item_pass).setVisibility(View.GONE);
                helper.getView(R.id.done_course_rate).setVisibility(View.VISIBLE);
                if (item.getRate() != null) {
                    helper.setText(R.id.done_course_rate, item.getRate().toString() + "%");
                }
            } else if (item.getDetailType().intValue() == 2) {
                category.setText("考试");
                category.setBackground(ResUtils.getDrawableById(R.drawable.padding_exam));
                helper.getView(R.id.done_course_rate).setVisibility(View.GONE);
                helper.getView(R.id.done_item_state).setVisibility(View.VISIBLE);
                if (item.getStatus() != null) {
                    if (item.getStatus().intValue() == 1) {
                        helper.setText(R.id.done_item_state, "未开始");
                        // Before an exam ends there is no result, so the pass label is made
                        // INVISIBLE and keeps its space.
                        helper.getView(R.id.done_item_pass).setVisibility(View.INVISIBLE);
                    } else if (item.getStatus().intValue() == 2) {
                        helper.setText(R.id.done_item_state, "进行中");
                        helper.getView(R.id.done_item_pass).setVisibility(View.INVISIBLE);
                    } else if (item.getStatus().intValue() == 3) {
                        helper.setText(R.id.done_item_state, "已结束");
                        // Only an ended exam shows the pass label: pass status 1 writes "不合格"
                        // (fail) and 2 writes "合格" (pass).
                        helper.getView(R.id.done_item_pass).setVisibility(View.VISIBLE);
                        if (item.getPassStatus() != null) {
                            if (item.getPassStatus().intValue() == 1) {
                                helper.setText(R.id.done_item_pass, "不合格");
                            }
                            // The two checks are separate ifs, but a value can't equal both 1 and
                            // 2, so at most one text is set.
                            if (item.getPassStatus().intValue() == 2) {
                                helper.setText(R.id.done_item_pass, "合格");
                            }
                        }
                    }
                }
            }
        }


    }
}
