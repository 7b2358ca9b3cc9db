/*
 * Requests the entry data for a formal exam and hands it to IntoExamActivity. submitIntoExam turns
 * the mode and round into a request body, sends it with the task id through the production
 * service, and ties the stream to the activity's lifecycle. On a response the loading indicator is
 * hidden first, so it ends whether or not the exam is shown.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.IntoExamBody;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class IntoExamPresenter extends MvpPresenter<IntoExamActivity> {

    public void submitIntoExam(final String taskId, final String examMode, String roundId) {
        // Both strings must hold decimal integers, for example "2" becomes 2. A null or
        // non-numeric value throws NumberFormatException here, before any request is made.
        IntoExamBody intoExamBody = new IntoExamBody(Integer.valueOf(examMode), Integer.valueOf(roundId));
        ApiServiceProvider.getInstance().getProdService().getExamInfo(taskId, intoExamBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<IntoExamData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> data) {
                        getV().hideLoading();
                        // Only result code 200 counts as success. Any other code shows the
                        // server's message as a toast instead of exam data.
                        if (data.getResultCode() == 200) {
                            IntoExamData intoExamData = data.getData();
                            getV().showExamData(intoExamData);

                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A transport or transformer failure skips hideLoading and hands the error
                        // to the view's retry state.
                        getV().setRetryView(error);
                    }
                });
    }
}
