/*
 * Binds exam answer-board cells, each showing its question number and styled by answer status.
 */
package com.cyvanix.sinograin.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.exam.model.ExaminationAnswerBoardData;

import java.util.List;

public class ExaminationAnswerBoardAdapter extends BaseQuickAdapter<ExaminationAnswerBoardData, BaseViewHolder> {
    public ExaminationAnswerBoardAdapter(int layoutResId, List<ExaminationAnswerBoardData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationAnswerBoardData item) {
        TextView textView = helper.getView(R.id.text_single_tv);
        // Appending an empty string makes a String, so the CharSequence overload of setText runs
        // rather than the int overload that would look up a string resource.
        textView.setText(item.getNumber() + "");
        if (item.getAnswerStatus() != null) {
            // Status 0 gets the grey field; any other non-null value, such as 1 or 3, gets the
            // wrong-style field with white text.
            if (item.getAnswerStatus().intValue() == 0) {
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.item_field_03));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.bg_color_666666));
            } else {
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.item_field_01_wrong));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            }
        }
    }
}
