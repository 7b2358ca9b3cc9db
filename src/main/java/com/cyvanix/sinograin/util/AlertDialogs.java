/*
 * Builds and shows a message dialog, adding the confirm and cancel buttons only for the listeners
 * given, then colours their labels green and red and returns the dialog already on screen.
 */
package com.cyvanix.sinograin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

/**
 * @类描述 弹出带确定/取消按钮的提示 Dialog
 */

public class AlertDialogs {
    public static AlertDialog showConfirmCancelDialog(Context context, String msg, DialogInterface.OnClickListener confirmedlistener, DialogInterface.OnClickListener cancellistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (confirmedlistener != null) {
            builder.setPositiveButton("确定", confirmedlistener);
        }
        if (cancellistener != null) {
            builder.setNegativeButton("取消", cancellistener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // Button views exist only after show() has created the dialog, so these lookups must come
        // after it.
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegtive = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        //设置按钮文字颜色
        btnPositive.setTextColor(Color.GREEN);
        btnNegtive.setTextColor(Color.RED);
        return dialog;
    }

}
