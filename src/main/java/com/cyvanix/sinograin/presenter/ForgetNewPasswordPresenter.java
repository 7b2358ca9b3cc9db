/*
 * Sends a phone number and a new password to the forgetPassword endpoint and tells the activity
 * when the server accepts it. A network failure shows the retry view. Any reply hides loading;
 * then a 200 code calls onPasswordResetSuccess and any other code shows the server message as a
 * toast.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.ForgetPasswordBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.ForgetNewPasswordActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class ForgetNewPasswordPresenter extends MvpPresenter<ForgetNewPasswordActivity> {
    public void resetPassword(String tel, String passWord) {
        // The password is placed in the body exactly as given; no length or content check is made
        // here.
        ForgetPasswordBody forgetPasswordBody = new ForgetPasswordBody(tel, passWord);
        ApiServiceProvider.getInstance().getProdService().forgetPassword(forgetPasswordBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel checkTelBeanMsgBaseModel) {
                        getV().hideLoading();
                        if (checkTelBeanMsgBaseModel.getResultCode()==200){
                            getV().onPasswordResetSuccess();
                        }else {
                            ToastUtils.showToast(checkTelBeanMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}
