package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TelData;
import com.cyvanix.sinograin.ui.activity.ForgetPasswordActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class ForgetPasswordPresenter extends MvpPresenter<ForgetPasswordActivity> {
    /**
     * Calls the same sendTelCode endpoint as ForgetCodePresenter.sendVerifyCode. Here a 200 reply
     * calls onCodeSent instead of showing a toast.
     */
    public void checkPhoneForReset(String tel) {
        TelData telData = new TelData(tel);
        ApiServiceProvider.getInstance().getProdService().sendTelCode(telData)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel courseCategoryBeanMsgBaseModel) {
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
