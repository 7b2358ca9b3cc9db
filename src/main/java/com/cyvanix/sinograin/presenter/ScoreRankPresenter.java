/*
 * Loads the learning ranking screen's data with two independent requests keyed by user id: the
 * user's own score info, and one page of the score ranking. Each call is bound to the activity's
 * lifecycle. A 200 result code hands the data to bindScoreInfo or showRankings, and any other code
 * shows the server's message as a toast. Only the ranking request touches loading and retry state.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ScoreInfoData;
import com.cyvanix.sinograin.model.ScoreRankBody;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.cyvanix.sinograin.ui.activity.LearningRankingActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class ScoreRankPresenter extends MvpPresenter<com.cyvanix.sinograin.ui.activity.LearningRankingActivity> {

    public void loadScoreInfo(String userId) {
        ApiServiceProvider.getInstance().getProdService().getMyScore(userId)
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<ScoreInfoData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<ScoreInfoData> data) {
                        if (data.getResultCode() == 200) {
                            ScoreInfoData scoreInfoData = data.getData();
                            getV().bindScoreInfo(scoreInfoData);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void loadScoreRanks(String userId, int currentPage) {
        // Page size is fixed at 15 rows; only currentPage varies between calls.
        ScoreRankBody body = new ScoreRankBody(currentPage, 15);
        ApiServiceProvider.getInstance().getProdService().getScoreRank(userId, body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRanksData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed ranking request switches the view to its retry view; unlike
                        // onSuccess, it does not call hideLoading.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRanksData>> data) {
                        // Loading is hidden before the result code is checked, so it ends for both
                        // the list case and the toast case.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<ScoreRanksData> rankData = data.getData();
                            getV().showRankings(rankData);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }

}
