/*
 * Binds each TaskDetailsData as a training-plan row whose category badge and trailing status
 * depend on the detail type. Type 1 is a course that shows its rate as a percentage. Type 2 is an
 * exam that shows a not-started, in-progress or ended state. The tip view is hidden on every bind.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskDetailsData;
import com.cyvanix.sinograin.util.ResUtils;

public class TrainItemAdapter extends BaseQuickAdapter<TaskDetailsData, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, TaskDetailsData item) {
        helper.getView(R.id.train_item_tip).setVisibility(View.GONE);
        if (item.getDetailName() != null) {
            helper.setText(R.id.train_item_title, item.getDetailName());
        }
        if (item.getDetailType() != null) {
            TextView category = helper.getView(R.id.train_item_category);
            // Course rows hide the state view and show the rate view, so a recycled exam row loses
            // its state label; a rate of 75 shows "75%".
            if (item.getDetailType().intValue() == 1) {
                category.setText("课程");
                category.setBackground(ResUtils.getDrawableById(R.drawable.padding_course));
                helper.getView(R.id.train_item_state).setVisibility(View.GONE);
                helper.getView(R.id.train_course_rate).setVisibility(View.VISIBLE);
                if (item.getRate() != null) {
                    helper.setText(R.id.train_course_rate, item.getRate().toString() + "%");
                }
            } else if (item.getDetailType().intValue() == 2) {
                category.setText("考试");
                category.setBackground(ResUtils.getDrawableById(R.drawable.padding_exam));
                // Exam rows swap the same two views the other way, then map status 1, 2 and 3 to
                // their labels; other values set no text.
                helper.getView(R.id.train_course_rate).setVisibility(View.GONE);
                helper.getView(R.id.train_item_state).setVisibility(View.VISIBLE);
                if (item.getStatus() != null) {
                    if (item.getStatus().intValue() == 1) {
                        helper.setText(R.id.train_item_state, "未开始");
                    } else if (item.getStatus().intValue() == 2) {
                        helper.setText(R.id.train_item_state, "进行中");
                    } else if (item.getStatus().intValue() == 3) {
                        helper.setText(R.id.train_item_state, "已结束");
                    }
                }
            }
        }

    }

    /**
     * Protected no-argument constructor; it passes null to the super constructor and sets no
     * layout id here.
     */
    protected TrainItemAdapter() {
        super(null);
    }
}
