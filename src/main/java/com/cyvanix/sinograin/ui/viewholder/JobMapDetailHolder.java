package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.f.c_2;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobMapDetailBean;

public class JobMapDetailHolder extends MBaseViewHolder<JobMapDetailBean> {

    public JobMapDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, JobMapDetailBean data) {
        // Position 0 gets the opposite flags for v_line and v_grey from every later row.
        a(R.id.v_line, position != 0);
        a(R.id.v_grey, position == 0);
        a(R.id.tv_certificate_name, data.getCertificateName());
        // The rate gets a percent sign appended, e.g. 45 becomes "45%".
        a(R.id.tv_process, data.getRate() + "%");
        a(R.id.tv_number, String.valueOf(data.getSort()));
        c_2.a().b((ImageView) b(R.id.iv_thumb), data.getThumbnail(), null, itemView.getResources().getDimension(R.dimen.dp_4), false, false, false, false);
    }
}
