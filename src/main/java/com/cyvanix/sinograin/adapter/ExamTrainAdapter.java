/*
 * Binds exam rows of a training table. Only items with task type 2 are filled: name, score and
 * start time are set when present, the row's styling is reset, and highlight colours and
 * backgrounds are applied when the exam task status is 5. The rate text and its divider are
 * hidden, and the second label gets a start-time caption.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.util.ResUtils;

import java.util.List;

public class ExamTrainAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {

    public ExamTrainAdapter(int resId, List<TrainTableData> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTableData item) {
        // Items of any other task type leave the row exactly as inflated or as last bound.
        if (item.getTaskType() == 2) {
            if (item.getTaskName() != null) {
                helper.setText(R.id.tv_task_name, item.getTaskName());
            }

            if (item.getScore() != null) {
                helper.setText(R.id.tv_score, item.getScore().toString());
            }

            if (item.getExamStartTime() != null) {
                helper.setText(R.id.tv_time_num, item.getExamStartTime());
            }

            if (item.getScore() != null) {
                helper.setText(R.id.tv_score, item.getScore().toString());
            }
            // A recycled row first gets back the colours and backgrounds it was inflated with.
            for (int id : new int[]{R.id.tv_score, R.id.tv_task_name, R.id.tv_one_name, R.id.lt, R.id.view2}) {
                ResUtils.restoreInflatedStyle(helper.getView(id));
            }
            // This runs after the reset above, so a row recycled from a status 5 item does not
            // keep the highlight when the new item has another status.
            if (item.getExamTaskStatus() == 5) {
                TextView textScore = helper.getView(R.id.tv_score);
                textScore.setTextColor(textScore.getResources().getColor(R.color.text_color_ff6c0b));

                TextView tvTitle = helper.getView(R.id.tv_task_name);
                tvTitle.setTextColor(textScore.getResources().getColor(R.color.text_color_ff5b19));
                TextView tvOne = helper.getView(R.id.tv_one_name);
                tvOne.setTextColor(textScore.getResources().getColor(R.color.text_color_ff6c0b));

                LinearLayout view = helper.getView(R.id.lt);
                view.setBackground(view.getContext().getResources().getDrawable(R.drawable.shape_item_buttom_bac));

                View viewTwo = helper.getView(R.id.view2);
                viewTwo.setBackground(viewTwo.getContext().getResources().getDrawable(R.color.color_E8E8E8));
            }
            // GONE rather than INVISIBLE, so the rate and its divider take no space in exam rows.
            TextView tvThere = helper.getView(R.id.tv_rate);
            View viewThere = helper.getView(R.id.view3);
            tvThere.setVisibility(View.GONE);
            viewThere.setVisibility(View.GONE);

            TextView tvFour = helper.getView(R.id.tv_two_name);
            tvFour.setText("开始时间：");
        }
    }
}
