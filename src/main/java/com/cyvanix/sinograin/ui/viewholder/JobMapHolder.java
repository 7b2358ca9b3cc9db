/*
 * Binds a JobMapBean to a row showing its name, completion text, progress bar and a rounded
 * thumbnail.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobMapBean;

public class JobMapHolder extends MBaseViewHolder<JobMapBean> {

    public JobMapHolder(View itemView) {
        super(itemView);
        // Registering the tag view here sends its clicks to the adapter's child-click listener for
        // every item this holder binds.
        addOnClickListener(R.id.tv_tag);
    }

    @Override
    public void bindData(int position, JobMapBean data) {
        setText(R.id.tx_title, data.getName());
        setText(R.id.tv_process, "已完成 " + data.getProcess() + "%");
        // The same process value feeds both the "已完成 N%" label and the bar, so the two stay in
        // step.
        setProgress(R.id.pb_process, data.getProcess());
        ILFactory.getLoader().loadCorner((ImageView) getView(R.id.iv_thumb), data.getImage(), null, itemView.getResources().getDimension(R.dimen.dp_4), false, false, false, false);
    }
}
