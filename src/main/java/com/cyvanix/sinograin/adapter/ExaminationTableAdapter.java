/*
 * Binds the exam rows of a training table, and only for items of task type 2. For those rows it
 * sets the name, score and start time when each is present. It resets the styling to the inflated
 * look, then recolours the row for exam status 5. It always hides the duration and its second
 * divider, and fixes the start-time label text.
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

public class ExaminationTableAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {


    public ExaminationTableAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainTableData item) {

        // Any other task type returns here, before any view is touched.
        if (item.getTaskType() != 2){
            return;
        }

        // A null field skips its setText, and the view keeps its current text.
        if (item.getTaskName() != null) {
            baseViewHolder.setText(R.id.item_train_course, item.getTaskName());
        }

        if (item.getScore() != null) {
            baseViewHolder.setText(R.id.item_exam_score, item.getScore().toString());
        }

        if (item.getExamStartTime() != null) {
            baseViewHolder.setText(R.id.item_exam_start_time, item.getExamStartTime());
        }

        if (item.getScore() != null){
            baseViewHolder.setText(R.id.item_exam_score, item.getScore().toString());
        }

        // Only status 5 changes the text colours, the row background and the divider; other
        // statuses get the inflated ones back.
        for (int id : new int[]{R.id.item_exam_score, R.id.item_train_course, R.id.item_exam_score_text, R.id.item_exam_layout, R.id.item_exam_div_line}) {
            ResUtils.restoreInflatedStyle(baseViewHolder.getView(id));
        }
        // The reset loop must run before this block. If it ran after, it would undo the status-5
        // colours and backgrounds on every bind.
        if (item.getExamTaskStatus() == 5) {
            TextView item_exam_score = baseViewHolder.getView(R.id.item_exam_score);
            item_exam_score.setTextColor(item_exam_score.getResources().getColor(R.color.text_color_ff6c0b));
            TextView item_train_course = baseViewHolder.getView(R.id.item_train_course);
            item_train_course.setTextColor(item_exam_score.getResources().getColor(R.color.color_exam_content));
            TextView item_exam_score_text = baseViewHolder.getView(R.id.item_exam_score_text);
            item_exam_score_text.setTextColor(item_exam_score.getResources().getColor(R.color.text_color_ff6c0b));

            LinearLayout item_exam_layout = baseViewHolder.getView(R.id.item_exam_layout);
            item_exam_layout.setBackground(item_exam_layout.getContext().getResources().getDrawable(R.drawable.shape_item_buttom_bac));

            View item_exam_div_line = baseViewHolder.getView(R.id.item_exam_div_line);
            item_exam_div_line.setBackground(item_exam_div_line.getContext().getResources().getDrawable(R.color.color_E8E8E8));
        }

        TextView item_exam_duration = baseViewHolder.getView(R.id.item_exam_duration);
        View item_exam_div_line2 = baseViewHolder.getView(R.id.item_exam_div_line2);
        // Hidden on every bound row, so this table never shows a duration or its second divider.
        item_exam_duration.setVisibility(View.GONE);
        item_exam_div_line2.setVisibility(View.GONE);

        TextView item_exam_start_text = baseViewHolder.getView(R.id.item_exam_start_text);
        // The label is set again on each bind rather than relying on the layout.
        item_exam_start_text.setText("开始时间：");
    }
}
