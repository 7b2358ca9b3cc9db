/*
 * Registers a new account through the WanAndroid service and reports the outcome to
 * RegisterActivity. The three form values are sent unchanged, and the stream is bound to the
 * activity's lifecycle.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.ui.activity.RegisterActivity;

public class RegisterPresenter extends MvpPresenter<RegisterActivity> {

    public void register(String username, String password, String repassword) {
        ApiServiceProvider.getInstance().getWanAndroidService()
                .register(username, password, repassword)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<BaseModel<LoginData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LoginData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the activity gets two calls in this order: first the retry
                        // view with the error, then its own registration-failed callback.
                        getV().setRetryView(error);
                        getV().onRegisterFailed();
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginData> baseModel) {
                        // The returned LoginData is not passed on; success only signals the
                        // activity.
                        getV().onRegisterSuccess();
                    }
                });
    }

}
