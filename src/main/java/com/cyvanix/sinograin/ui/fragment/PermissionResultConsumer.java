/*
 * Picks the dialog shown after CALL_PHONE is refused, based on the rationale answer. True, which
 * Android reports when the permission prompt may still be shown, gives a dialog that can ask again
 * through PermissionDialogClickListener. False gives a dialog telling the user to turn the
 * permission on in the settings page.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import io.reactivex.functions.Consumer;

final class PermissionResultConsumer implements Consumer<Boolean> {
    final CallPermissionConsumer consumer;

    PermissionResultConsumer(CallPermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // Both branches build on the fragment's context, and their negative buttons only dismiss.
        if (aBoolean) {
            AlertDialog.Builder builder = new AlertDialog.Builder(consumer.fragment.context);
            builder.setTitle("提醒")
                    .setMessage("亲，联系客服，需要给客服打电话，所以需要拨打电话权限，否则就无法正常使用联系客服功能！");
            builder.setNegativeButton("取消联系客服", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // Confirming requests the permission again, so a second refusal can come back through
            // this same dialog.
            builder.setPositiveButton("确定", new PermissionDialogClickListener(this));
            builder.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(consumer.fragment.context);
            builder.setTitle("提醒")
                    .setMessage("亲，联系客服，需要给客服打电话，所以需要拨打电话权限，否则就无法正常使用联系客服功能，请到设置页面，打开相应权限！");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
}
