package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ClassPracticeActivity;
import com.cyvanix.sinograin.exam.model.PracticeDetailBody;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.SavePracticeBody;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Presenter for ClassPracticeActivity. getV() is dereferenced while each request chain is built,
 * not only in the callbacks, so a view must be attached before any method here is called.
 */
public class PracticeClassPresenter extends MvpPresenter<ClassPracticeActivity> {



    /**
     * Loads one practice for one user. Only result code 200 counts as success. Any other code
     * toasts the server message and leaves the view unchanged.
     */
    public void loadPracticeDetail(int practiceId, int userId) {
        PracticeDetailBody practiceDetailBody = new PracticeDetailBody(practiceId, userId);
        ApiManager.getInstance().getService().getPracticeDetail(practiceDetailBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<PracticeDetailData>>() {
                    @Override
                    protected void a(f_2 error) {
                        // hideLoading runs before the retry view is set, so the indicator clears
                        // on failure just as it does for every result code.
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<PracticeDetailData> practiceDetailModel) {
                        getV().hideLoading();
                        if (practiceDetailModel.getResultCode() == 200) {
                            PracticeDetailData data = practiceDetailModel.getData();
                            getV().showPracticeDetail(data);
                        } else {
                            ToastUtils.showToast(practiceDetailModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends one answer. Every argument goes into SavePracticeBody unchanged; nothing here checks
     * for null or range.
     */
    public void onAnswer(Number practiceId, Number questionId, Number userId, String answer, Number index, String correct, Number total, String questionType) {
        SavePracticeBody savePracticeBody = new SavePracticeBody(practiceId, questionId, userId, answer, index, correct, total, questionType);
        ApiManager.getInstance().getService().savePractice(savePracticeBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // A successful save updates nothing on screen. Only a non-200 code is
                        // surfaced, as a toast.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
