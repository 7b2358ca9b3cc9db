/*
 * Loads the detail of one practice for ExamResolutionActivity, keyed by practice id and user id.
 * The request goes through the production service with the scheduler, API and lifecycle
 * transformers. Both outcomes clear the activity's loading indicator first. A network failure
 * switches the activity to its retry view. A reply with result code 200 is shown with
 * showPracticeDetail, and any other code only raises a toast with the server message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ExamResolutionActivity;
import com.cyvanix.sinograin.exam.model.PracticeDetailBody;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class ExamResolutionActivityPresenter extends MvpPresenter<ExamResolutionActivity> {


    public void loadPracticeDetail(int practiceId, int userId) {
        PracticeDetailBody practiceDetailBody = new PracticeDetailBody(practiceId, userId);
        ApiServiceProvider.getInstance().getProdService().getPracticeDetail(practiceDetailBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PracticeDetailData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PracticeDetailData> practiceDetailModel) {
                        getV().hideLoading();
                        // With a code other than 200, loading is already hidden but no detail is
                        // drawn, so the screen stays without content apart from the toast.
                        if (practiceDetailModel.getResultCode() == 200) {
                            PracticeDetailData data = practiceDetailModel.getData();
                            getV().showPracticeDetail(data);
                        } else {
                            ToastUtils.showToast(practiceDetailModel.getMessage());
                        }
                    }
                });
    }

}
