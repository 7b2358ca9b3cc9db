/*
 * Binds a PracticeExamModel row by putting its examName field into the certificate-name text view;
 * nothing else on the row is set.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.PracticeExamModel;

public class PracticeExamViewHolder  extends ItemViewHolder<PracticeExamModel>{

    public PracticeExamViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, PracticeExamModel obj) {
        setText(R.id.item_certificate_name,obj.examName);
    }
}
