/*
 * Runs a class practice session for ClassPracticeActivity: it loads the practice detail and
 * records answers one request at a time. loadPracticeDetail hands a 200 reply to
 * showPracticeDetail. onAnswer posts a single answer and reacts to the reply only when something
 * goes wrong. Both requests hide loading on every outcome, and a network failure in either
 * switches the activity to its retry view.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ClassPracticeActivity;
import com.cyvanix.sinograin.exam.model.PracticeDetailBody;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.SavePracticeBody;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class PracticeClassPresenter extends MvpPresenter<ClassPracticeActivity> {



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
                        // Only code 200 shows the detail; any other code just toasts the server's
                        // message.
                        if (practiceDetailModel.getResultCode() == 200) {
                            PracticeDetailData data = practiceDetailModel.getData();
                            getV().showPracticeDetail(data);
                        } else {
                            ToastUtils.showToast(practiceDetailModel.getMessage());
                        }
                    }
                });
    }

    /**
     * The ids and counts are typed as Number rather than int. They go unchanged into
     * SavePracticeBody along with the answer, correct and questionType strings and the index.
     * Nothing is compared or checked here before sending.
     */
    public void onAnswer(Number practiceId, Number questionId, Number userId, String answer, Number index, String correct, Number total, String questionType) {
        SavePracticeBody savePracticeBody = new SavePracticeBody(practiceId, questionId, userId, answer, index, correct, total, questionType);
        ApiServiceProvider.getInstance().getProdService().savePractice(savePracticeBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // A failed answer save uses the same retry view as a failed detail load.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // A 200 reply changes nothing in the view beyond hiding loading; only
                        // other codes produce a toast.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
