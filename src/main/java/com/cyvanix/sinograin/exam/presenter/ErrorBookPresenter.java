/*
 * Fetches a wrong-question practice item and its analysis text for ErrorBookFragment, then pushes
 * the results into that fragment. Each method builds a request body and sends it through the
 * shared production service. It subscribes with callbacks bound to the fragment's lifecycle. Both
 * callbacks first hide the fragment's empty view. They then show the network error, hand over the
 * data, or toast the server message when the result code is not 200. The two loads are independent
 * and the presenter keeps no state between them.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.ErrorBookFragment;
import com.cyvanix.sinograin.exam.model.QuestionAnalysisBody;
import com.cyvanix.sinograin.exam.model.WrongPracticeQuestionBody;
import com.cyvanix.sinograin.exam.model.WrongPracticeQuestionData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class ErrorBookPresenter extends MvpPresenter<ErrorBookFragment> {


    /**
     * The body holds only the question and user ids, so no page size is set here.
     */
    public void loadWrongQuestions(int questionId, int uid) {
        WrongPracticeQuestionBody wrongPracticeQuestionBody = new WrongPracticeQuestionBody(questionId, uid);
        // Transformers are applied as scheduler, API transformer, then lifecycle binding. The
        // binding ends the stream with the fragment's lifecycle, so a late reply is not delivered
        // to a fragment that is already gone.
        ApiServiceProvider.getInstance().getProdService().getWrongPracticeQuestion(wrongPracticeQuestionBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<WrongPracticeQuestionData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The empty view is hidden before the error is shown, the same order the
                        // success path uses.
                        getV().hideEmptyView();
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<WrongPracticeQuestionData> wrongPracticeQuestionDataMsgBaseModel) {
                        getV().hideEmptyView();
                        // Only result code 200 counts as success. With any other code the empty
                        // view is already hidden, bindQuestion is never called, and the server
                        // message is toasted instead.
                        if (wrongPracticeQuestionDataMsgBaseModel.getResultCode() == 200) {
                            WrongPracticeQuestionData data = wrongPracticeQuestionDataMsgBaseModel.getData();
                            getV().bindQuestion(data);
                        } else {
                            ToastUtils.showToast(wrongPracticeQuestionDataMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the analysis of one question by its id alone. The reply data is a plain string
     * passed straight to setAnswerText, so a null or empty analysis reaches the view as it is.
     */
    public void loadQuestionAnalysis(int questionId) {
        QuestionAnalysisBody questionAnalysisBody = new QuestionAnalysisBody(questionId);
        ApiServiceProvider.getInstance().getProdService().getQuestionAnalysis(questionAnalysisBody)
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
                    protected void onSuccess(MsgBaseModel<String> analysisMsgBaseModel) {
                        getV().hideEmptyView();
                        // Same rule as the question load: analysis text is set only on code 200,
                        // and other codes toast the server message.
                        if (analysisMsgBaseModel.getResultCode() == 200) {
                            String data = analysisMsgBaseModel.getData();
                            getV().setAnswerText(data);
                        } else {
                            ToastUtils.showToast(analysisMsgBaseModel.getMessage());
                        }
                    }
                });
    }

}
