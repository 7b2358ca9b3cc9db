/*
 * Serves PracticeActivity with two calls to the production API: loading a mock practice's
 * questions and saving a single answer. Each call builds its request body from its arguments, runs
 * through the XApi scheduler and API transformer, and is bound to the activity's lifecycle. Both
 * calls hide the activity's loading indicator on every outcome and switch to the retry view on
 * network failure. A reply with a code other than 200 shows the server message as a toast.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.PracticeActivity;
import com.cyvanix.sinograin.exam.model.MockPracticeQuestionsBody;
import com.cyvanix.sinograin.exam.model.MockPracticeQuestionsData;
import com.cyvanix.sinograin.exam.model.SavePracticeBody;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class PracticeActivityPresenter extends MvpPresenter<PracticeActivity> {

    /**
     * Fetches the question set for examId and uid; with code 200 the data goes to showQuestion.
     */
    public void loadMockPracticeQuestions(int examId, int uid) {

        MockPracticeQuestionsBody mockPracticeQuestionsBody = new MockPracticeQuestionsBody(examId, uid);
        ApiServiceProvider.getInstance()
                .getProdService()
                .getMockPracticeQuestions(mockPracticeQuestionsBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<MockPracticeQuestionsData>>() {

                    @Override
                    protected void onFail(NetError reason) {
                        getV().hideLoading();
                        getV().setRetryView(reason);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<MockPracticeQuestionsData> model) {
                        getV().hideLoading();

                        if (model.getResultCode() == 200) {
                            MockPracticeQuestionsData data = model.getData();
                            getV().showQuestion(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends one answer record, with the arguments passed to SavePracticeBody in the same order. A
     * successful save needs no screen update, so only a non-200 result code is reported.
     */
    public void savePractice(
            Number examId,
            Number uid,
            Number questionId,
            String result,
            Number isRight,
            String answer,
            Number type,
            String remark) {

        SavePracticeBody savePracticeBody = new SavePracticeBody(
                examId,
                uid,
                questionId,
                result,
                isRight,
                answer,
                type,
                remark);

        ApiServiceProvider.getInstance()
                .getProdService()
                .savePractice(savePracticeBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    // A failed save switches the screen to the retry view, the same as a failed
                    // question load.
                    @Override
                    protected void onFail(NetError reason) {
                        getV().hideLoading();
                        getV().setRetryView(reason);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        getV().hideLoading();

                        if (model.getResultCode() != 200) {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }
}
