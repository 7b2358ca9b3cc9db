/*
 * Submits user feedback, either general or tied to a course, and closes the screen on success.
 * submitOpinion sends the text with a token in an OpinionBody; submitCourseFeedback sends a
 * courseId and the text in a CourseFeedbackRequest with no token. Both handle replies alike: 200
 * shows a fixed success toast and calls clearAndFinish, any other code shows the server message,
 * and a network failure toasts its message.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.OpinionBody;
import com.cyvanix.sinograin.model.request.CourseFeedbackRequest;
import com.cyvanix.sinograin.ui.activity.OpinionActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class OpinionPresenter extends MvpPresenter<OpinionActivity> {
    public void submitOpinion(String token, String msgContent) {
        OpinionBody opinionBody = new OpinionBody(msgContent);
        ApiServiceProvider.getInstance().getProdService().submitFeedback(token,opinionBody)
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        if (msgBaseModel.getResultCode()==200){
                            // Success and server messages use ToastUtils, while network failures
                            // use the view's toast.
                            ToastUtils.showToast("学员反馈提交成功！");
                            getV().clearAndFinish();
                        }else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });

    }

    public void submitCourseFeedback(Integer courseId, String msgContent) {
        // courseId is passed as an Integer object exactly as given, with no null check before the
        // request is built.
        ApiServiceProvider.getInstance().getProdService().submitCourseFeedback(new CourseFeedbackRequest(courseId, msgContent))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().toast(error.getMessage());

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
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
