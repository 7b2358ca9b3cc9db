/*
 * Loads a competition's information by its string id for GoTopActivity. The id goes directly to
 * getCompetitionInfo with no body object, and the callbacks are bound to the activity's lifecycle.
 * A network failure only sets the retry view. A reply always hides loading, then shows the info on
 * code 200 or toasts the server message otherwise.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.GoTopActivity;
import com.cyvanix.sinograin.exam.model.CompetitionInfoData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

public class GoTopPresenter extends MvpPresenter<GoTopActivity> {


    public void loadCompetitionInfo(String id) {
        ApiServiceProvider.getInstance().getProdService().getCompetitionInfo(id)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CompetitionInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CompetitionInfoData> competitionInfoModel) {
                        getV().hideLoading();
                        // showCompetitionInfo runs only for code 200, with the reply data passed
                        // as it arrived.
                        if (competitionInfoModel.getResultCode() == 200) {
                            CompetitionInfoData data = competitionInfoModel.getData();
                            getV().showCompetitionInfo(data);
                        } else {
                            ToastUtils.showToast(competitionInfoModel.getMessage());
                        }
                    }

                });
    }
}
