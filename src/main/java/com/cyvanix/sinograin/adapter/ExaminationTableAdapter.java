package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TrainTableData;

import java.util.List;

/**
 * Exam rows built from the train-table data; only task type 2 entries are filled in.
 */
public class ExaminationTableAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {


    public ExaminationTableAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainTableData item) {

        // Other task types return before anything is set, so their views keep inflated or recycled
        // content.
        if (item.getTaskType() != 2){
            return;
        }

        // Null name, score or start time is skipped, and that view keeps its previous text.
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
        applyDefaultStyle(baseViewHolder, item.getExamTaskStatus() != 5);
        if (item.getExamTaskStatus() == 5) {
            TextView item_exam_score = baseViewHolder.getView(R.id.item_exam_score);
            item_exam_score.setTextColor(item_exam_score.getResources().getColor(2131034194));
            TextView item_train_course = baseViewHolder.getView(R.id.item_train_course);
            item_train_course.setTextColor(item_exam_score.getResources().getColor(R.color.color_exam_content));
            TextView item_exam_score_text = baseViewHolder.getView(R.id.item_exam_score_text);
            item_exam_score_text.setTextColor(item_exam_score.getResources().getColor(2131034194));

            LinearLayout item_exam_layout = baseViewHolder.getView(R.id.item_exam_layout);
            item_exam_layout.setBackground(item_exam_layout.getContext().getResources().getDrawable(2131165529));

            View item_exam_div_line = baseViewHolder.getView(R.id.item_exam_div_line);
            item_exam_div_line.setBackground(item_exam_div_line.getContext().getResources().getDrawable(2131034208));
        }

        // For every exam row the duration and its divider are hidden and the start label is set.
        TextView item_exam_duration = baseViewHolder.getView(R.id.item_exam_duration);
        View item_exam_div_line2 = baseViewHolder.getView(R.id.item_exam_div_line2);
        item_exam_duration.setVisibility(View.GONE);
        item_exam_div_line2.setVisibility(View.GONE);

        TextView item_exam_start_text = baseViewHolder.getView(R.id.item_exam_start_text);
        item_exam_start_text.setText("开始时间：");
    }

    // Keeps the inflated colours and backgrounds of a row, and puts them back when restore is set.
    private static void applyDefaultStyle(BaseViewHolder holder, boolean restore) {
        TextView score = holder.getView(R.id.item_exam_score);
        TextView course = holder.getView(R.id.item_train_course);
        TextView scoreText = holder.getView(R.id.item_exam_score_text);
        View layout = holder.getView(R.id.item_exam_layout);
        View divLine = holder.getView(R.id.item_exam_div_line);
        Object[] saved = (Object[]) layout.getTag(R.id.item_exam_layout);
        if (saved == null) {
            saved = new Object[]{score.getTextColors(), course.getTextColors(), scoreText.getTextColors(),
                    layout.getBackground(), divLine.getBackground()};
            layout.setTag(R.id.item_exam_layout, saved);
        }
        if (restore) {
            score.setTextColor((android.content.res.ColorStateList) saved[0]);
            course.setTextColor((android.content.res.ColorStateList) saved[1]);
            scoreText.setTextColor((android.content.res.ColorStateList) saved[2]);
            layout.setBackground((android.graphics.drawable.Drawable) saved[3]);
            divLine.setBackground((android.graphics.drawable.Drawable) saved[4]);
        }
    }
}
