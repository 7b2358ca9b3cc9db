/*
 * Requests a verification code for the phone number entered on the recovery screen.
 * checkPhoneForReset posts the number to the same sendTelCode endpoint as
 * ForgetCodePresenter.sendVerifyCode. A 200 reply calls onCodeSent on the activity, any other
 * reply shows the server message, and a network failure shows the retry view.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TelData;
import com.cyvanix.sinograin.ui.activity.ForgetPasswordActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class ForgetPasswordPresenter extends MvpPresenter<ForgetPasswordActivity> {
    public void checkPhoneForReset(String tel) {
        TelData telData = new TelData(tel);
        ApiServiceProvider.getInstance().getProdService().sendTelCode(telData)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel courseCategoryBeanMsgBaseModel) {
                        // hideLoading runs only when a reply arrives, never in onFail, which calls
                        // setRetryView instead.
                        getV().hideLoading();
                        if (courseCategoryBeanMsgBaseModel.getResultCode()==200){
                            getV().onCodeSent();
                        }else {
                            ToastUtils.showToast(courseCategoryBeanMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}
