package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.GoTopTeamRankFragment;
import com.cyvanix.sinograin.exam.model.TeamRankData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.MsgBody;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

/**
 * Loads the team ranking summary and the paged ranking list for GoTopTeamRankFragment.
 */
public class GoTopTeamRankPresenter extends MvpPresenter<GoTopTeamRankFragment> {

    public void loadTeamRank() {
        ApiServiceProvider.getInstance()
                .getProdService()
                .getTeamRank()
                .a(i_2.d())
                .a(getV().bindLifecycle())
                .a(i_2.a())
                .a(new c_2<MsgBaseModel<TeamRankData>>() {
                    @Override
                    protected void a(MsgBaseModel<TeamRankData> model) {
                        // Only resultCode 200 counts as success. Any other code shows the server
                        // message as a toast and leaves the fragment as it was.
                        if (model.getResultCode() == 200) {
                            TeamRankData data = model.getData();
                            getV().showTeamRank(data);
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                    }

                    @Override
                    protected void a(f_2 reason) {

                    }
                });
    }

    public void loadTeamRankPage(int pageNo, int totalPage) {

        // Asks for page pageNo with a fixed page size of 15.
        MsgBody msgBody = new MsgBody(pageNo, 15);
        ApiServiceProvider.getInstance()
                .getProdService()
                .getGotoTop(msgBody)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindLifecycle())
                .a(new c_2<MsgBaseModel<List<TeamRankData>>>() {
                    @Override
                    protected void a(f_2 reason) {
                        getV().showError(reason);
                    }

                    @Override
                    protected void a(MsgBaseModel<List<TeamRankData>> model) {
                        // The empty view is hidden before the result code is checked, so it stays
                        // hidden even when the server returns an error code.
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
