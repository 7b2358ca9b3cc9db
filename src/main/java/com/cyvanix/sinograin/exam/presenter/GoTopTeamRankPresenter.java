/*
 * Loads team ranking data for GoTopTeamRankFragment through the production API service.
 * loadTeamRank fetches the user's own team score, and loadTeamRankPage fetches one page of the
 * team score ranking. Both requests run through the XApi scheduler and API transformer and are
 * bound to the fragment's lifecycle. A result code of 200 passes the data to the fragment; any
 * other code shows the server message as a toast.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.GoTopTeamRankFragment;
import com.cyvanix.sinograin.exam.model.TeamRankData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.MsgBody;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class GoTopTeamRankPresenter extends MvpPresenter<GoTopTeamRankFragment> {

    public void loadTeamRank() {
        ApiServiceProvider.getInstance()
                .getProdService()
                .getMyTeamScore()
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<TeamRankData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<TeamRankData> model) {
                        // Only result code 200 counts as success and reaches showTeamRank.
                        if (model.getResultCode() == 200) {
                            TeamRankData data = model.getData();
                            getV().showTeamRank(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError reason) {

                    }
                });
    }

    public void loadTeamRankPage(int pageNo, int totalPage) {

        // Asks for page pageNo of the ranking, with a fixed page size of 15 entries.
        MsgBody msgBody = new MsgBody(pageNo, 15);
        ApiServiceProvider.getInstance()
                .getProdService()
                .getTeamScoreRank(msgBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TeamRankData>>>() {
                    // Network failures are passed to the fragment's error display.
                    @Override
                    protected void onFail(NetError reason) {
                        getV().showError(reason);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TeamRankData>> model) {
                        // The empty view is hidden on every reply, before the result code is
                        // checked, so a non-200 reply leaves only the toast.
                        getV().hideEmptyView();

                        if (model.getResultCode() == 200) {
                            List<TeamRankData> data = model.getData();
                            getV().showRankList(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }
}
