/*
 * View holder for a CertificateBean row that shows only the certificate name in the title view and
 * ignores the position.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CertificateBean;

public class CertificateHolder extends MBaseViewHolder<CertificateBean> {

    public CertificateHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, CertificateBean data) {
        setText(R.id.tv_title, data.getCertificateName());
    }
}
