package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ExaminationResultActivity;
import com.cyvanix.sinograin.exam.model.ExamQuestionsBody;
import com.cyvanix.sinograin.exam.model.ExamQuestionsResultData;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Presenter for ExaminationResultActivity.
 */
public class ExaminationResultPresenter extends MvpPresenter<ExaminationResultActivity> {


    /**
     * Uses the same body type and arguments as ExaminationActivityPresenter.loadExamQuestions,
     * sent to getExamQuestionsResult. Loading is hidden before the result code is checked.
     */
    public void loadExamQuestionsResult(int examId, int userId) {
        ExamQuestionsBody body = new ExamQuestionsBody(examId, userId);
        ApiManager.getInstance().getService().getExamQuestionsResult(body)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<ExamQuestionsResultData>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<ExamQuestionsResultData> model) {
                        getV().hideLoading();
                        if (model.getResultCode() == 200) {
                            ExamQuestionsResultData data = model.getData();
                            getV().showExamResult(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }

}
