/*
 * View holder for a PracticeExamModel row that shows only the exam name in the title view and
 * ignores the position.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.PracticeExamModel;

/**
 * 考试类型
 */
public class PracticeExamHolder extends MBaseViewHolder<PracticeExamModel> {


    public PracticeExamHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, PracticeExamModel data) {

        setText(R.id.tv_title, data.examName);
    }
}
