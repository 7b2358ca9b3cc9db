package com.cyvanix.sinograin.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.model.LoginMsgBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.eastLoginActivity;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Sends username and password, then hands the login data to eastLoginActivity.
 */
public class LoginPresenter extends MvpPresenter<eastLoginActivity> {

    public void login(String username, String password) {
        LoginMsgBody body = new LoginMsgBody(username, password);
        ApiServiceProvider.getInstance().getProdService().login(body)
                .a(i_2.a())
                .a(i_2.d())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<LoginData>>() {
                    @Override
                    protected void a(f_2 error) {
                        // The loading dialog is dismissed on both the error and reply paths.
                        getV().dismissLoadingDialog();
                        ToastUtils.showToast(error.getMessage());
                    }

                    @Override
                    protected void a(MsgBaseModel<LoginData> data) {
                        Log.d("login", "onSuccess: login");
                        getV().dismissLoadingDialog();
                        // Only code 200 passes the login data on. Any other code shows the server
                        // message, and the user stays on the login screen.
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
