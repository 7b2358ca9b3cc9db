/*
 * Shows the app's shared dialogs: a cancelable loading tip, and an upgrade prompt whose confirm
 * button passes the model's link to an ACTION_VIEW intent. DisposeOnCancelListener can be set as a
 * dialog's cancel listener, so cancelling the dialog also disposes an RxJava subscription.
 */
package com.cyvanix.sinograin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyvanix.sinograin.model.UpGradleModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class AppDialogs {
    public static QMUITipDialog showLoadingDialog(Context context) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setTipWord("加载中");
        builder.setIconType(1);
        QMUITipDialog dialog =  builder.create();
        // Cancelable, so Back cancels the tip and fires whatever cancel listener the caller
        // attached, such as DisposeOnCancelListener.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }


    public static class DisposeOnCancelListener implements DialogInterface.OnCancelListener{
        private io.reactivex.disposables.Disposable disposable;
        public DisposeOnCancelListener(io.reactivex.disposables.Disposable disposable){
            this.disposable = disposable;
        }
        @Override
        public void onCancel(DialogInterface dialog) {
            // A null or already-disposed subscription is left alone, so a repeat cancel or a
            // cancel after completion does nothing.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * 显示升级对话框
     */
    public static void showUpgradeDialog(final UpGradleModel upGradleModel, final Activity activity) {
        // A forced upgrade makes the dialog non-cancelable, and the check below gives it no cancel
        // button, so confirm is the only choice.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("有新版本升级")
                .setCancelable(!upGradleModel.forceUpGrade())
                .setMessage(upGradleModel.getUpgradeDesc());
        if (!upGradleModel.forceUpGrade()) {
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //取消
                }
            });
        }
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确定
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The link is parsed as given, and whichever app handles ACTION_VIEW for that URI
                // opens it.
                Uri content_url = Uri.parse(upGradleModel.getAppLink());
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        });
        dialog.create().show();
    }

}
