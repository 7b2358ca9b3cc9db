package com.cyvanix.sinograin.exam.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.GoTopEndActivity;
import com.cyvanix.sinograin.exam.model.CompetitionResultData;
import com.cyvanix.sinograin.http.ApiManager;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

/**
 * Presenter for GoTopEndActivity.
 */
public class GoTopEndPresenter extends MvpPresenter<GoTopEndActivity> {


    /**
     * id is a String passed straight to getCompetitionResult, with no request body object.
     */
    public void loadCompetitionResult(String id) {
        ApiManager.getInstance().getService().getCompetitionResult(id)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<CompetitionResultData>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void a(MsgBaseModel<CompetitionResultData> competitionResultMsgBaseModel) {
                        getV().hideLoading();
                        // Only code 200 passes data to showResult. Other codes toast the message.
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
