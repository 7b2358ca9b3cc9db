/*
 * Shows a PracticeViewModel's name, its preformatted progress text and its numeric progress; the
 * text is shown as given, not built from the number.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.PracticeViewModel;

public class PracticeDirectionHolder extends MBaseViewHolder<PracticeViewModel> {

    public PracticeDirectionHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bindData(int position, PracticeViewModel data) {
        setText(R.id.tv_title, data.name);
        setText(R.id.tv_process, data.textProgress);
        setProgress(R.id.pb_process, data.progress);
    }
}
