/*
 * Backs ErrorBookActivity: it lists a user's wrong-question ids and saves answers given while
 * reworking those questions. loadWrongQuestionIds passes the list from a 200 reply to
 * showWrongQuestions. onAnswer posts one answer and stays silent when the server replies with 200.
 * Both hide loading on every outcome and switch to the retry view on network failure. In both, a
 * non-200 result code only toasts the server message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ErrorBookActivity;
import com.cyvanix.sinograin.exam.model.SaveWrongQuestionBody;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsBody;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class WrongQuestionPresenter extends MvpPresenter<ErrorBookActivity> {

    /**
     * The body carries only the user id.
     */
    public void loadWrongQuestionIds(int userId) {
        WrongQuestionIdsBody wrongQuestionBody = new WrongQuestionIdsBody(userId);
        ApiServiceProvider.getInstance().getProdService().getWrongQuestionIds(wrongQuestionBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<WrongQuestionIdsData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<WrongQuestionIdsData>> msgBaseModel) {
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200) {
                            // The list is handed to showWrongQuestions exactly as returned, so an
                            // empty or null list reaches the view too.
                            List<WrongQuestionIdsData> list = msgBaseModel.getData();
                            getV().showWrongQuestions(list);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves one reworked answer with the question and user ids, the answer text and the total.
     * Unlike PracticeClassPresenter.onAnswer, it sends no practice id, index, correct value or
     * question type.
     */
    public void onAnswer(Number questionId, Number userId, String answer, Number total) {
        SaveWrongQuestionBody saveWrongQuestionBody = new SaveWrongQuestionBody(questionId, userId, answer, total);
        ApiServiceProvider.getInstance().getProdService().saveWrongQuestion(saveWrongQuestionBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // Acceptance is silent: only a code other than 200 is surfaced, as a toast
                        // of the server message.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
