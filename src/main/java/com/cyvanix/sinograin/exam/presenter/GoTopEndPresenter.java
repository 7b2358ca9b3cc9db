/*
 * Fetches a competition's result by its string id for GoTopEndActivity and shows it. The id is
 * sent directly to the service with no body object, and the request is bound to the activity's
 * lifecycle. On failure only the retry view is set. hideLoading is called on the success path
 * alone, before the 200 result code is checked, so a non-200 reply both hides loading and toasts
 * the message.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.GoTopEndActivity;
import com.cyvanix.sinograin.exam.model.CompetitionResultData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class GoTopEndPresenter extends MvpPresenter<GoTopEndActivity> {


    public void loadCompetitionResult(String id) {
        ApiServiceProvider.getInstance().getProdService().getCompetitionResult(id)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CompetitionResultData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This path sets the retry view without calling hideLoading, unlike the
                        // success path below.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CompetitionResultData> competitionResultMsgBaseModel) {
                        getV().hideLoading();
                        // A 200 reply passes its data to showResult; any other code leaves the
                        // result unshown and toasts the server message.
                        if (competitionResultMsgBaseModel.getResultCode() == 200) {
                            CompetitionResultData data = competitionResultMsgBaseModel.getData();
                            getV().showResult(data);
                        } else {
                            ToastUtils.showToast(competitionResultMsgBaseModel.getMessage());
                        }
                    }
                });
    }

}
