/*
 * Handles the result of the CALL_PHONE request made in UserInfoFragment.requestCallPermission. A
 * grant opens the call confirmation dialog. A refusal runs the rationale check and passes its
 * answer to PermissionResultConsumer, and ErrorConsumer shows any error.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.Manifest;

import com.cyvanix.sinograin.model.ServiceModel;

import io.reactivex.functions.Consumer;

final class CallPermissionConsumer implements Consumer<Boolean> {
    /**
     * Both fields are read through this object by ErrorConsumer, PermissionResultConsumer and
     * PermissionDialogClickListener.
     */
    final UserInfoFragment fragment;
    final ServiceModel model;

    CallPermissionConsumer(UserInfoFragment fragment, ServiceModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            fragment.showCallConfirmDialog(model);
        } else {
            //弹出对话框
            fragment.getRxPermissions()
                    .shouldShowRequestPermissionRationale(fragment.context, Manifest.permission.CALL_PHONE)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PermissionResultConsumer(this), new ErrorConsumer(this));
        }

    }
}
