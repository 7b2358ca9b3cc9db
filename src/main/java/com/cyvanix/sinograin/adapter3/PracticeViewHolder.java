/*
 * Binds a PracticeViewModel row from three prepared fields: its name, a ready-made progress text,
 * and the numeric progress for the bar, each set independently.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.PracticeViewModel;

public class PracticeViewHolder extends ItemViewHolder<PracticeViewModel>{

    public PracticeViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, PracticeViewModel obj) {
        setText(R.id.item_certificate_name,obj.name);
        setText(R.id.item_text_progress,obj.textProgress);
        setProgress(R.id.item_progressbar,obj.progress);
    }
}
