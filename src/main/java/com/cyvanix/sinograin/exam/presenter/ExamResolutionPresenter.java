/*
 * Fetches one practice question and its analysis text for ExamResolutionFragment. The two loads
 * are independent requests to the production service, and each is bound to the fragment's
 * lifecycle. Both hide the fragment's empty view on every outcome and show the NetError on
 * failure. They pass data to the fragment only when the reply's result code is 200; other codes
 * toast the server message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.ExamResolutionFragment;
import com.cyvanix.sinograin.exam.model.PracticeQuestionBody;
import com.cyvanix.sinograin.exam.model.PracticeQuestionData;
import com.cyvanix.sinograin.exam.model.QuestionAnalysisBody;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class ExamResolutionPresenter extends MvpPresenter<ExamResolutionFragment> {


    /**
     * The question is identified by three ids together: the practice, the question and the user,
     * all packed into one PracticeQuestionBody.
     */
    public void loadPracticeQuestion(int practiceId, int questionId, int userId) {
        PracticeQuestionBody body = new PracticeQuestionBody(practiceId, questionId, userId);
        ApiServiceProvider.getInstance().getProdService().getPracticeQuestion(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PracticeQuestionData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideEmptyView();
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PracticeQuestionData> model) {
                        getV().hideEmptyView();
                        // Only code 200 calls showQuestion. Any other code leaves the fragment
                        // without a question and shows the server message as a toast.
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
     * Sends the same QuestionAnalysisBody and getQuestionAnalysis call as ErrorBookPresenter, but
     * writes the returned string through setAnalysisText rather than setAnswerText.
     */
    public void loadQuestionAnalysis(int questionId) {
        QuestionAnalysisBody analysisBody = new QuestionAnalysisBody(questionId);
        ApiServiceProvider.getInstance().getProdService().getQuestionAnalysis(analysisBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideEmptyView();
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<String> msgBaseModel) {
                        getV().hideEmptyView();
                        // The analysis string goes to the view unchanged when the code is 200,
                        // including when it is null or empty.
                        if (msgBaseModel.getResultCode() == 200) {
                            String data = msgBaseModel.getData();
                            getV().setAnalysisText(data);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }

                });
    }

}
