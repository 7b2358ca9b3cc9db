/*
 * Positive-button handler of the rationale dialog. It reaches the fragment and service model
 * through PermissionResultConsumer and CallPermissionConsumer, then asks for CALL_PHONE again,
 * which restarts the same chain.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.content.DialogInterface;

final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final PermissionResultConsumer resultConsumer;

    PermissionDialogClickListener(PermissionResultConsumer resultConsumer) {
        this.resultConsumer = resultConsumer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resultConsumer.consumer.fragment.requestCallPermission(resultConsumer.consumer.model);
    }
}
