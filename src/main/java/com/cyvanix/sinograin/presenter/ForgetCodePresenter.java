/*
 * Handles the phone verification step of password recovery. sendVerifyCode requests a verification
 * code for a phone number. checkTel posts the number with the entered code and reports the outcome
 * through onCheckResult. A 200 reply carrying a codeCheck value gives 1 and that value; a network
 * failure or a non-200 reply gives 2 and an empty string.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.model.CheckTelData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CheckTelBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TelData;
import com.cyvanix.sinograin.ui.activity.ForgetCodeActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class ForgetCodePresenter extends MvpPresenter<ForgetCodeActivity> {
public void checkTel(String tel, String code) {
    CheckTelBody sendTelCodeBody = new CheckTelBody(tel, code);
    ApiServiceProvider.getInstance().getProdService().checkTelCode(sendTelCodeBody)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiSubscriber<MsgBaseModel<CheckTelData>>() {
                @Override
                protected void onFail(NetError error) {
                    // A failure both shows the retry view and reports result 2 with an empty
                    // string.
                    getV().setRetryView(error);
                    getV().onCheckResult(2,"");
                }

                @Override
                protected void onSuccess(MsgBaseModel<CheckTelData> checkTelBeanMsgBaseModel) {
                    // Loading is hidden on every reply, whatever the result code.
                    getV().hideLoading();
                    if (checkTelBeanMsgBaseModel.getResultCode() == 200) {
                        final CheckTelData checkTelBean = checkTelBeanMsgBaseModel.getData();
                        // A 200 reply whose codeCheck is null makes no onCheckResult call at all,
                        // so the activity receives neither 1 nor 2.
                        if (checkTelBean.getCodeCheck()!=null){
                            getV().onCheckResult(1,checkTelBean.getCodeCheck());
                        }
                    } else {
                        ToastUtils.showToast(checkTelBeanMsgBaseModel.getMessage());
                        getV().onCheckResult(2,"");
                    }
                }
            });


}

    public void sendVerifyCode(String copyPhone) {
        // Only the phone number is sent, to the same sendTelCode endpoint that
        // ForgetPasswordPresenter.checkPhoneForReset uses.
        TelData telData = new TelData(copyPhone);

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
                        getV().hideLoading();
                        if (courseCategoryBeanMsgBaseModel.getResultCode()==200){
                            // On 200 only a fixed toast is shown and the activity gets no
                            // callback, unlike checkPhoneForReset, which calls onCodeSent.
                            ToastUtils.showToast("验证码已发送");
                        }else {
                            ToastUtils.showToast(courseCategoryBeanMsgBaseModel.getMessage());
                        }

                    }
                });
    }
}
