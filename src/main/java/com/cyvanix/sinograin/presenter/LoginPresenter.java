/*
 * Logs a user in with a username and password and reports back to the login screen. login wraps
 * the credentials in a request body, sends them through the library's transformer and scheduler,
 * and binds the call to the activity's lifecycle. Every outcome first dismisses the loading
 * dialog. A failure or a result code other than 200 shows a toast, and only a 200 response passes
 * its LoginData to onLoginSuccess.
 */
package com.cyvanix.sinograin.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.model.LoginMsgBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.eastLoginActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class LoginPresenter extends MvpPresenter<eastLoginActivity> {

    public void login(String username, String password) {
        LoginMsgBody body = new LoginMsgBody(username, password);
        ApiServiceProvider.getInstance().getProdService().login(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<LoginData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        // Shows the NetError's own message, unlike the non-200 path, which shows
                        // the server's message field.
                        ToastUtils.showToast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<LoginData> data) {
                        Log.d("login", "onSuccess: login");
                        getV().dismissLoadingDialog();
                        if (data.getResultCode() == 200) {
                            LoginData loginData = data.getData();
                            getV().onLoginSuccess(loginData);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }
}
