/*
 * Binds a JobMapDetailBean to a numbered row showing the certificate name, the rate as a
 * percentage, the sort number and a thumbnail with 4dp rounded corners.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobMapDetailBean;

public class JobMapDetailHolder extends MBaseViewHolder<JobMapDetailBean> {

    public JobMapDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, JobMapDetailBean data) {
        // Position 0 shows the grey block and hides the line, and every later row does the
        // reverse; for example, position 2 shows the line and hides the block.
        setVisibleOrGone(R.id.v_line, position != 0);
        setVisibleOrGone(R.id.v_grey, position == 0);
        setText(R.id.tv_certificate_name, data.getCertificateName());
        setText(R.id.tv_process, data.getRate() + "%");
        setText(R.id.tv_number, String.valueOf(data.getSort()));
        ILFactory.getLoader().loadCorner((ImageView) getView(R.id.iv_thumb), data.getThumbnail(), null, itemView.getResources().getDimension(R.dimen.dp_4), false, false, false, false);
    }
}
