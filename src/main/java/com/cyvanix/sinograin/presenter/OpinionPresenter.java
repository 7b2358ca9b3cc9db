package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.OpinionBody;
import com.cyvanix.sinograin.model.request.CourseFeedbackRequest;
import com.cyvanix.sinograin.ui.activity.OpinionActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class OpinionPresenter extends MvpPresenter<OpinionActivity> {
    /**
     * Sends the content together with the token. A 200 reply shows a success toast, then clears
     * and finishes the activity.
     */
    public void submitOpinion(String token, String msgContent) {
        OpinionBody opinionBody = new OpinionBody(msgContent);
        ApiServiceProvider.getInstance().getProdService().submitFeedback(token,opinionBody)
                .a(i_2.d())
                .a(getV().bindToLifecycle())
                .a(i_2.a())
                .a(new c_2<MsgBaseModel>() {
                    @Override
                    protected void a(f_2 error) {
                        // Errors only toast their message, so the activity is neither cleared nor
                        // finished.
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void a(MsgBaseModel msgBaseModel) {
                        if (msgBaseModel.getResultCode()==200){
                            ToastUtils.showToast("学员反馈提交成功！");
                            getV().clearAndFinish();
                        }else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });

    }

    /**
     * Has the same outcomes as submitOpinion but passes no token. courseId is boxed and goes into
     * the request as given, null included.
     */
    public void submitCourseFeedback(Integer courseId, String msgContent) {
        ApiServiceProvider.getInstance().getProdService().submitCourseFeedback(new CourseFeedbackRequest(courseId, msgContent))
                .a(i_2.a())
                .a(i_2.d())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel>() {
                    @Override
                    protected void a(f_2 error) {
                        // Errors only toast their message, so the activity is neither cleared nor
                        // finished.
                        getV().toast(error.getMessage());

                    }

                    @Override
                    protected void a(MsgBaseModel msgBaseModel) {
                        if (msgBaseModel.getResultCode() == 200) {
                            ToastUtils.showToast("学员反馈提交成功！");
                            getV().clearAndFinish();
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}
