/*
 * Binds practice answer-board cells, each showing its question number and styled by answer status
 * with three distinct looks.
 */
package com.cyvanix.sinograin.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsAnswerBoardData;

import java.util.List;

public class PracticeAnswerBoardAdapter extends BaseQuickAdapter<PracticeQuestionsAnswerBoardData, BaseViewHolder> {
    public PracticeAnswerBoardAdapter(int layoutResId, List<PracticeQuestionsAnswerBoardData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeQuestionsAnswerBoardData item) {
        TextView textView = helper.getView(R.id.text_single_tv);
        // Appending an empty string yields a String, so setText takes it as text rather than as a
        // string resource id.
        textView.setText(item.getNumber() + "");
        // Status 2 gets the right-style field, 1 the wrong-style field, both with white text; 0
        // gets the grey field with grey text.
        if (item.getAnswerStatus() != null) {
            if (item.getAnswerStatus().intValue() == 2) {
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.item_field_01_right));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            } else if (item.getAnswerStatus().intValue() == 1) {
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.item_field_01_wrong));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            } else if (item.getAnswerStatus().intValue() == 0) {
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.item_field_03));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.bg_color_666666));
            }
        }
    }
}
