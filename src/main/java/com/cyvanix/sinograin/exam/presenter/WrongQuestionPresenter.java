package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ErrorBookActivity;
import com.cyvanix.sinograin.exam.model.SaveWrongQuestionBody;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsBody;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsData;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

/**
 * Presenter for ErrorBookActivity. ErrorBookPresenter serves ErrorBookFragment.
 */
public class WrongQuestionPresenter extends MvpPresenter<ErrorBookActivity> {

    /**
     * Loads a user's wrong-question entries. On code 200 the list goes to showWrongQuestions
     * unfiltered, whatever getData() returns.
     */
    public void loadWrongQuestionIds(int userId) {
        WrongQuestionIdsBody wrongQuestionBody = new WrongQuestionIdsBody(userId);
        ApiManager.getInstance().getService().getWrongQuestionIds(wrongQuestionBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<List<WrongQuestionIdsData>>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<List<WrongQuestionIdsData>> msgBaseModel) {
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200) {
                            List<WrongQuestionIdsData> list = msgBaseModel.getData();
                            getV().showWrongQuestions(list);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves an answer to a wrong question. Unlike PracticeClassPresenter.onAnswer, the body
     * carries no practice id, index, correctness or question type.
     */
    public void onAnswer(Number questionId, Number userId, String answer, Number total) {
        SaveWrongQuestionBody saveWrongQuestionBody = new SaveWrongQuestionBody(questionId, userId, answer, total);
        ApiManager.getInstance().getService().saveWrongQuestion(saveWrongQuestionBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel>() {
                    @Override
                    protected void a(f_2 error) {
                        // A failed save switches to the retry view, exactly like a failed load.
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // Success shows nothing. Only a non-200 code produces a toast.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
