package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.GoTopActivity;
import com.cyvanix.sinograin.exam.model.CompetitionInfoData;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Presenter for GoTopActivity.
 */
public class GoTopPresenter extends MvpPresenter<GoTopActivity> {


    /**
     * id is a String passed straight to getCompetitionInfo, with no request body object.
     */
    public void loadCompetitionInfo(String id) {
        ApiManager.getInstance().getService().getCompetitionInfo(id)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<CompetitionInfoData>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<CompetitionInfoData> competitionInfoModel) {
                        getV().hideLoading();
                        // Only code 200 reaches showCompetitionInfo. Other codes toast the server
                        // message.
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
