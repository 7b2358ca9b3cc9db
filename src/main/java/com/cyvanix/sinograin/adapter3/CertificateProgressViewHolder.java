/*
 * Binds one CertificateBean row: its name, its rate as a percent label, and the same rate fed to
 * the progress bar.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CertificateBean;

public class CertificateProgressViewHolder  extends ItemViewHolder<CertificateBean> {
    public CertificateProgressViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int pos, CertificateBean certificateBean) {
        setText(R.id.item_certificate_name, certificateBean.getCertificateName());
        // A rate of 40 shows as "40%" and sets the bar to 40, so label and bar come from one
        // value.
        setText(R.id.item_text_progress, certificateBean.getRate() + "%");
        setProgress(R.id.item_progressbar, certificateBean.getRate());
    }
}
