package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ScoreInfoData;
import com.cyvanix.sinograin.model.ScoreRankBody;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.cyvanix.sinograin.ui.activity.LearningRankingActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

/**
 * Loads the user's score summary and the paged ranking list for LearningRankingActivity.
 */
public class ScoreRankPresenter extends MvpPresenter<com.cyvanix.sinograin.ui.activity.LearningRankingActivity> {

    public void loadScoreInfo(String userId) {
        ApiServiceProvider.getInstance().getProdService().getScoreInfo(userId)
                .a(i_2.d())
                .a(getV().bindToLifecycle())
                .a(i_2.a())
                .a(new c_2<MsgBaseModel<ScoreInfoData>>() {
                    @Override
                    protected void a(MsgBaseModel<ScoreInfoData> data) {
                        // Only result code 200 binds the data. Any other code shows the server
                        // message and leaves the view unchanged.
                        if (data.getResultCode() == 200) {
                            ScoreInfoData scoreInfoData = data.getData();
                            getV().bindScoreInfo(scoreInfoData);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }

                    // Errors are dropped here: no toast, no retry view, and the loading state is
                    // not touched.
                    @Override
                    protected void a(f_2 error) {

                    }
                });
    }

    public void loadScoreRanks(String userId, int currentPage) {
        // Pages are fixed at 15 rows. currentPage is passed through as given.
        ScoreRankBody body = new ScoreRankBody(currentPage, 15);
        ApiServiceProvider.getInstance().getProdService().getScoreRanks(userId, body)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<List<ScoreRanksData>>>() {
                    @Override
                    protected void a(f_2 error) {
                        // On error only the retry view is set. hideLoading is called only on the
                        // reply path.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<List<ScoreRanksData>> data) {
                        // Loading is hidden before the code is checked, so a non-200 reply still
                        // ends the loading state.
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
