package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.ExaminationFragment;
import com.cyvanix.sinograin.exam.model.QuestionDetailData;
import com.cyvanix.sinograin.exam.model.QuestionsDetailBody;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Presenter for ExaminationFragment. Each call fetches one question.
 */
public class ExaminationPresenter extends MvpPresenter<ExaminationFragment> {


    /**
     * The body takes examId, questionId and userId in that order. On failure showError receives
     * the error. On a non-200 code only a toast appears and showQuestion is not called.
     */
    public void loadQuestionDetail(int examId, int questionId, int userId) {
        QuestionsDetailBody questionsDetailBody = new QuestionsDetailBody(examId, questionId, userId);
        ApiManager.getInstance().getService().getQuestionsDetail(questionsDetailBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<QuestionDetailData>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().hideEmptyView();
                        getV().showError(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<QuestionDetailData> questionDetailDataMsgBaseModel) {
                        getV().hideEmptyView();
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
