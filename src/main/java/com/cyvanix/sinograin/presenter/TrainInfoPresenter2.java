/*
 * Loads three parts of a training task screen for the activity: the score ranking, the task info,
 * and a second task-detail form from another endpoint. Each method parses the string id into an
 * Integer and sends it with the token. A transport failure switches the activity to its retry
 * view. A 200 result code passes the data to the matching show method, and any other code toasts
 * the server's message. The methods share no state, so they can be called in any order.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.TaskInfoBody;
import com.cyvanix.sinograin.model.TaskInfoData;
import com.cyvanix.sinograin.model.TaskInfoV2Data;
import com.cyvanix.sinograin.model.TrainRankBody;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class TrainInfoPresenter2 extends MvpPresenter<TrainInfoActivity> {
    /**
     * id must be a decimal integer string: Integer.valueOf throws NumberFormatException for "abc"
     * or null before any request is made.
     */
    public void loadScoreRank(String token, String id) {

        // The fixed 1 and 5 are sent as given alongside the parsed id, so id "42" becomes
        // TrainRankBody(1, 5, 42).
        TrainRankBody body = new TrainRankBody(1, 5, Integer.valueOf(id));
        ApiServiceProvider.getInstance().getProdService()
                .getTaskProgressRank(token, body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRankData>>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().setRetryView(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRankData>> listMsgBaseModel) {
                        // This path never calls hideLoading; only the two task-info loaders do.
                        if (listMsgBaseModel.getResultCode() == 200) {
                            List<ScoreRankData> trainScoreResultData = listMsgBaseModel.getData();

                            getV().showRankList(trainScoreResultData);
                        } else {
                            ToastUtils.showToast(listMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    public void loadTaskInfo(String token, String id) {
        // Same id parsing as loadScoreRank: "42" becomes 42, and a non-numeric id throws here, on
        // the calling thread.
        TaskInfoBody body = new TaskInfoBody(Integer.valueOf(id));
        ApiServiceProvider.getInstance().getProdService()
                .getTaskTrainInfo(token, body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<TaskInfoData>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().setRetryView(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TaskInfoData> taskInfoResultDataMsgBaseModel) {
                        // hideLoading runs before the result code check, so the indicator goes
                        // away even when the server rejects the request.
                        getV().hideLoading();
                        if (taskInfoResultDataMsgBaseModel.getResultCode() == 200) {
                            TaskInfoData data = taskInfoResultDataMsgBaseModel.getData();
                            getV().showTaskInfo(data);
                        } else {
                            ToastUtils.showToast(taskInfoResultDataMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    public void loadTaskInfoV2(String token, String id) {
        // Same request body as loadTaskInfo, sent to the V2 details endpoint instead, with a
        // TaskInfoV2Data in the response.
        TaskInfoBody body = new TaskInfoBody(Integer.valueOf(id));
        ApiServiceProvider.getInstance().getProdService()
                .getTaskTrainDetailsV2(token, body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<TaskInfoV2Data>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().setRetryView(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TaskInfoV2Data> taskInfoResultDataMsgBaseModel) {
                        getV().hideLoading();
                        if (taskInfoResultDataMsgBaseModel.getResultCode() == 200) {
                            TaskInfoV2Data data = taskInfoResultDataMsgBaseModel.getData();
                            // This reaches the showTaskInfo overload that takes TaskInfoV2Data,
                            // not the one loadTaskInfo calls.
                            getV().showTaskInfo(data);
                        } else {
                            ToastUtils.showToast(taskInfoResultDataMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}
