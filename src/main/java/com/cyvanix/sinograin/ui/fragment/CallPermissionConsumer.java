package com.cyvanix.sinograin.ui.fragment;

import android.Manifest;

import com.cyvanix.sinograin.model.ServiceModel;

import d.a.d0.e_2;

final class CallPermissionConsumer implements e_2<Boolean> {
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
                    .a(fragment.context, Manifest.permission.CALL_PHONE)
                    .a(cn.droidlover.xdroidmvp.b_2.b())
                    .a(new PermissionResultConsumer(this), new ErrorConsumer(this));
        }

    }
}
