package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.sinograin.exam.model.ActivityScoreRankBody;
import com.cyvanix.sinograin.exam.model.SelfRankData;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

/**
 * Presenter for GoTopSelfRankFragment. The own rank and the paged score list are loaded by
 * separate requests.
 */
public class GoTopSelfRankPresenter extends MvpPresenter<GoTopSelfRankFragment> {


    /**
     * The own rank is keyed by a String id, while the score list uses an int activityId.
     */
    public void loadSelfRank(String id) {
        ApiManager.getInstance().getService().getSelfRank(id)
                .a(i_2.d())
                .a(getV().bindToLifecycle())
                .a(i_2.a())
                .a(new c_2<MsgBaseModel<SelfRankData>>() {
                    @Override
                    protected void a(f_2 error) {
                        // failures of the own-rank request are ignored
                    }

                    @Override
                    protected void a(MsgBaseModel<SelfRankData> msgBaseModel) {
                        // A non-200 code still produces a toast, even though failures of this
                        // request are silent.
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
        // 15 is fixed. Only activityId and pageNum vary between calls.
        ActivityScoreRankBody rankBody = new ActivityScoreRankBody(activityId, 15, pageNum);
        ApiManager.getInstance().getService().getActivityScoreRank(rankBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<List<ScoreRanksData>>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().showError(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<List<ScoreRanksData>> msgBaseModel) {
                        // The empty view is hidden before the code check, so it clears even when a
                        // non-200 code only toasts.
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
