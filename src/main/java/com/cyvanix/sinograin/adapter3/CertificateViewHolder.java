/*
 * Binds a CertificateBean row by showing only its certificate name; the rate and the position are
 * ignored.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CertificateBean;

public class CertificateViewHolder  extends ItemViewHolder<CertificateBean> {
    public CertificateViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int pos, CertificateBean certificate) {
       setText(R.id.item_certificate_name,certificate.getCertificateName());
    }
}
