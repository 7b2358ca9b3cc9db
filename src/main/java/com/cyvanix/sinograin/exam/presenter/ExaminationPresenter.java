/*
 * Loads the detail of one exam question for ExaminationFragment, identified by exam, question and
 * user ids. The reply is delivered within the fragment's lifecycle, and the empty view is hidden
 * on success and failure alike. Failures go to showError, a 200 result hands the data to
 * showQuestion, and any other code only toasts the server's message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.ExaminationFragment;
import com.cyvanix.sinograin.exam.model.QuestionDetailData;
import com.cyvanix.sinograin.exam.model.QuestionsDetailBody;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class ExaminationPresenter extends MvpPresenter<ExaminationFragment> {


    public void loadQuestionDetail(int examId, int questionId, int userId) {
        QuestionsDetailBody questionsDetailBody = new QuestionsDetailBody(examId, questionId, userId);
        ApiServiceProvider.getInstance().getProdService().getQuestionDetail(questionsDetailBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<QuestionDetailData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideEmptyView();
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<QuestionDetailData> questionDetailDataMsgBaseModel) {
                        getV().hideEmptyView();
                        // Any code other than 200 leaves showQuestion uncalled, so the fragment
                        // keeps whatever it showed before.
                        if (questionDetailDataMsgBaseModel.getResultCode() == 200) {
                            QuestionDetailData data = questionDetailDataMsgBaseModel.getData();
                            getV().showQuestion(data);
                        } else {
                            ToastUtils.showToast(questionDetailDataMsgBaseModel.getMessage());
                        }
                    }

                });
    }

}
