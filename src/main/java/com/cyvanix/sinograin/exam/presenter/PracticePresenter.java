/*
 * Backs PracticeFragment with two production API calls: loading a practice's questions of one
 * question type and loading the text analysis of one question. Both build a request body from
 * their int arguments, run through the XApi scheduler and API transformer, and are bound to the
 * fragment's lifecycle. The fragment's empty view is hidden on every reply. Failures go to
 * showError, code 200 passes the data on, and any other code shows the server message as a toast.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.PracticeFragment;
import com.cyvanix.sinograin.exam.model.PracticeQuestionBody;
import com.cyvanix.sinograin.exam.model.PracticeQuestionData;
import com.cyvanix.sinograin.exam.model.QuestionAnalysisBody;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class PracticePresenter extends MvpPresenter<PracticeFragment> {

    /**
     * Asks for the questions of examId for uid, limited to questionType; with code 200 the result
     * goes to showQuestion.
     */
    public void loadPracticeQuestions(int examId, int uid, int questionType) {

        PracticeQuestionBody practiceQuestionBody = new PracticeQuestionBody(examId, uid, questionType);
        ApiServiceProvider.getInstance()
                .getProdService()
                .getPracticeQuestion(practiceQuestionBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PracticeQuestionData>>() {
                    @Override
                    protected void onFail(NetError reason) {
                        getV().hideEmptyView();
                        getV().showError(reason);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PracticeQuestionData> model) {
                        getV().hideEmptyView();

                        if (model.getResultCode() == 200) {
                            PracticeQuestionData data = model.getData();
                            getV().showQuestion(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the analysis of questionId as a string and passes it to setExplanation. With a
     * non-200 code the explanation is left unchanged and only the toast appears.
     */
    public void loadQuestionAnalysis(int questionId) {

        QuestionAnalysisBody questionAnalysisBody = new QuestionAnalysisBody(questionId);
        ApiServiceProvider.getInstance()
                .getProdService()
                .getQuestionAnalysis(questionAnalysisBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<String>>() {
                    @Override
                    protected void onFail(NetError reason) {
                        getV().hideEmptyView();
                        getV().showError(reason);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<String> model) {
                        getV().hideEmptyView();

                        if (model.getResultCode() == 200) {
                            String data = model.getData();
                            getV().setExplanation(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }
}
