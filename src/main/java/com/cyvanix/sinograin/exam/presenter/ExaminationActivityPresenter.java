/*
 * Drives the exam flow of ExaminationActivity: it loads an exam's questions and submits the
 * finished exam. loadExamQuestions fetches the question set by exam id and user id and hands it to
 * showQuestions. saveExamResult posts the score summary with the answer details, and on success
 * opens the result screen with the server's reply. Both requests handle replies the same way.
 * Loading is hidden on every outcome, a network failure shows the retry view, and a result code
 * other than 200 only toasts the server message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ExaminationActivity;
import com.cyvanix.sinograin.exam.model.ExamAnswerDetailData;
import com.cyvanix.sinograin.exam.model.ExamQuestionsBody;
import com.cyvanix.sinograin.exam.model.ExamQuestionsData;
import com.cyvanix.sinograin.exam.model.SaveExamResultBody;
import com.cyvanix.sinograin.exam.model.SaveExamResultData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class ExaminationActivityPresenter extends MvpPresenter<ExaminationActivity> {


    public void loadExamQuestions(int examId, int userId) {
        ExamQuestionsBody examQuestionsBody = new ExamQuestionsBody(examId, userId);
        ApiServiceProvider.getInstance().getProdService().getExamQuestions(examQuestionsBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<ExamQuestionsData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<ExamQuestionsData> examQuestionsDataMsgBaseModel) {
                        getV().hideLoading();
                        // Only a 200 reply reaches showQuestions. Other codes leave the activity
                        // with loading hidden and no questions shown.
                        if (examQuestionsDataMsgBaseModel.getResultCode() == 200) {
                            ExamQuestionsData data = examQuestionsDataMsgBaseModel.getData();
                            getV().showQuestions(data);
                        } else {
                            ToastUtils.showToast(examQuestionsDataMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * All ten arguments go straight into SaveExamResultBody in the same order and none is checked
     * here. Any agreement between score, corectNum and totalNum is left to the caller, and the
     * answers list is sent as given.
     */
    public void saveExamResult(int planTitleId, int userId, int totalNum, String userName,
                               int score, int corectNum, String message, long time, String createTime,
                               List<ExamAnswerDetailData> answers) {
        SaveExamResultBody saveExamResultBody =
                new SaveExamResultBody(planTitleId, userId, totalNum, userName, score, corectNum, message, time, createTime, answers);
        ApiServiceProvider.getInstance().getProdService().saveExamResult(saveExamResultBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<SaveExamResultData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // A failed save uses the same retry view as a failed question load, and
                        // nothing in this method resubmits the result.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<SaveExamResultData> saveResultMsgBaseModel) {
                        getV().hideLoading();
                        // openResult runs only on code 200 and receives the server's
                        // SaveExamResultData. With other codes it is not called, and only the
                        // message is toasted.
                        if (saveResultMsgBaseModel.getResultCode() == 200) {
                            SaveExamResultData data = saveResultMsgBaseModel.getData();
                            getV().openResult(data);
                        } else {
                            ToastUtils.showToast(saveResultMsgBaseModel.getMessage());
                        }
                    }
                });
    }

}
