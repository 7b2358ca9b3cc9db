/*
 * Loads the current user's own rank and a paged score ranking for GoTopSelfRankFragment.
 * loadSelfRank fetches by a string id and passes a 200 reply to showSelfRank. loadScoreRanks
 * fetches one page of ranks for an activity id and passes the list to showRankList. The two
 * requests are independent and share no state. Their failure handling differs: the own-rank
 * request drops network errors, while the ranking request reports them through showError.
 */
package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.sinograin.exam.model.ActivityScoreRankBody;
import com.cyvanix.sinograin.exam.model.SelfRankData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class GoTopSelfRankPresenter extends MvpPresenter<GoTopSelfRankFragment> {


    public void loadSelfRank(String id) {
        ApiServiceProvider.getInstance().getProdService().getMyActivityScore(id)
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<SelfRankData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // failures of the own-rank request are ignored
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<SelfRankData> msgBaseModel) {
                        // A non-200 reply still toasts its message, so server-side errors for the
                        // own rank are shown even though network errors are not.
                        if (msgBaseModel.getResultCode() == 200) {
                            SelfRankData data = msgBaseModel.getData();
                            getV().showSelfRank(data);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }


    public void loadScoreRanks(int activityId, int pageNum) {
        // Asks for 15 rows per page. The page number comes from the caller, so each further page
        // needs another call with a new pageNum.
        ActivityScoreRankBody rankBody = new ActivityScoreRankBody(activityId, 15, pageNum);
        ApiServiceProvider.getInstance().getProdService().getActivityScoreRank(rankBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRanksData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the success path, a failure does not hide the empty view before
                        // showing the error.
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRanksData>> msgBaseModel) {
                        // The empty view is hidden before the result code is checked, so it is
                        // cleared even when a non-200 reply only produces a toast. The list goes
                        // to showRankList as returned, including when it is empty or null.
                        getV().hideEmptyView();
                        if (msgBaseModel.getResultCode() == 200) {
                            List<ScoreRanksData> data = msgBaseModel.getData();
                            getV().showRankList(data);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}
