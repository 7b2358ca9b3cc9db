/*
 * Loads the result of one exam for ExaminationResultActivity by exam id and user id. The request
 * is bound to the activity's lifecycle, and both outcomes hide the loading indicator first. A
 * network failure switches to the retry view. A 200 reply goes to showResult, and other codes only
 * toast the server message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ExaminationResultActivity;
import com.cyvanix.sinograin.exam.model.ExamQuestionsBody;
import com.cyvanix.sinograin.exam.model.ExamQuestionsResultData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class ExaminationResultPresenter extends MvpPresenter<ExaminationResultActivity> {


    public void loadExamQuestionsResult(int examId, int userId) {
        // Reuses ExamQuestionsBody, the same exam and user id pair that
        // ExaminationActivityPresenter sends for the questions, but sends it to getExamResult.
        ExamQuestionsBody body = new ExamQuestionsBody(examId, userId);
        ApiServiceProvider.getInstance().getProdService().getExamResult(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<ExamQuestionsResultData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<ExamQuestionsResultData> model) {
                        getV().hideLoading();
                        // Only code 200 passes data to showResult; other codes toast the message
                        // instead.
                        if (model.getResultCode() == 200) {
                            ExamQuestionsResultData data = model.getData();
                            getV().showResult(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }

}
