/*
 * Sends a password change request and reports the result to the change password screen.
 * changePassword returns the Disposable of its subscription so the caller can cancel it. The
 * request is tied to the activity's lifecycle and delivered through the library's scheduler, and
 * both outcomes reach the view through invoke with a ViewAction.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.ModifyPasswordRequest;
import com.cyvanix.sinograin.ui.activity.ChangePasswordActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChangePasswordPresenter extends MvpPresenter<com.cyvanix.sinograin.ui.activity.ChangePasswordActivity> {

    public Disposable changePassword(ModifyPasswordRequest request) {
        return ApiServiceProvider.getInstance().getProdService().modifyPassword(request)
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new Consumer<MsgBaseModel>() {
                    @Override
                    public void accept(MsgBaseModel data) throws Exception {
                        invoke(new ViewAction<com.cyvanix.sinograin.ui.activity.ChangePasswordActivity>() {
                            @Override
                            public void apply(com.cyvanix.sinograin.ui.activity.ChangePasswordActivity activity) {
                                // The action calls getV() rather than using its activity
                                // parameter, so it talks to the presenter's attached view.
                                getV().changeSuccess();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        invoke(new ViewAction<com.cyvanix.sinograin.ui.activity.ChangePasswordActivity>() {
                            @Override
                            public void apply(com.cyvanix.sinograin.ui.activity.ChangePasswordActivity changePasswordActivity) {
                                // On failure the toast comes first, then the dialog is closed; on
                                // success, dialog handling is left to changeSuccess.
                                getV().toast(throwable.getMessage());
                                getV().closeDialog();
                            }
                        });
                    }
                });
    }

}
