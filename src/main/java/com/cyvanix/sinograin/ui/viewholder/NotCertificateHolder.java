/*
 * Shows a CertificateBean's name, with its rate both as percent text and on a progress bar.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CertificateBean;

public class NotCertificateHolder extends MBaseViewHolder<CertificateBean> {

    public NotCertificateHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, CertificateBean data) {
        setText(R.id.tv_title, data.getCertificateName());
        setText(R.id.tv_process, data.getRate() + "%");
        // The bar takes the raw rate, so it reads as a percentage only when the bar's max is 100.
        setProgress(R.id.pb_process, data.getRate());
    }
}
