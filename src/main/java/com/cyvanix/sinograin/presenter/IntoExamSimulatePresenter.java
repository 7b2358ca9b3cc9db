/*
 * Fetches the entry data for a mock exam and passes it to IntoExamSimulateActivity. Unlike the
 * formal-exam request, this one carries only a round id and no task id. The response is handled
 * the same way: hide loading, show the data on result code 200, otherwise toast the server
 * message, and switch to the retry view on failure.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.IntoExamSimulateBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.IntoExamSimulateActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class IntoExamSimulatePresenter extends MvpPresenter<IntoExamSimulateActivity> {

    public void submitIntoExamSimulate(String roundId) {
        // roundId must parse as an integer, so "5" becomes 5. A null or non-numeric string throws
        // NumberFormatException before the request is built.
        IntoExamSimulateBody intoExamSimulateBody = new IntoExamSimulateBody(Integer.valueOf(roundId));
        ApiServiceProvider.getInstance().getProdService().getMockExamInfo(intoExamSimulateBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<IntoExamData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> data) {
                        getV().hideLoading();
                        // Any result code other than 200 leaves the screen without data and only
                        // toasts the message.
                        if (data.getResultCode() == 200) {
                            IntoExamData intoExamData = data.getData();
                            getV().showExamData(intoExamData);

                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to the retry view without calling hideLoading first.
                        getV().setRetryView(error);
                    }
                });
    }
}
