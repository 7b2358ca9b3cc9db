package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.ExamResolutionActivity;
import com.cyvanix.sinograin.exam.model.PracticeDetailBody;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Presenter for ExamResolutionActivity.
 */
public class ExamResolutionActivityPresenter extends MvpPresenter<ExamResolutionActivity> {


    /**
     * Same request and handling as PracticeClassPresenter.loadPracticeDetail, bound to
     * ExamResolutionActivity. Keep both in step if the response handling changes.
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
                        // Loading is hidden before the retry view is set, on failure as on
                        // success.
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

}
