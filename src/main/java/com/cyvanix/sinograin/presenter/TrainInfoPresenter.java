/*
 * Fetches two things for the training info activity, using the token and a task id given as a
 * string: a score ranking and the task's training info. Each call parses the task id with
 * Integer.valueOf and shows a retry view on network failure. On a response, each passes the data
 * to the activity when the code is 200 and toasts the server message otherwise.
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
import com.cyvanix.sinograin.model.TrainRankBody;
import com.cyvanix.sinograin.ui.activity.TrainInfoDoneActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class TrainInfoPresenter extends MvpPresenter<TrainInfoDoneActivity> {
    public void loadTrainScoreRank(String token, String taskId) {
        // The body pairs the parsed task id with the fixed values 1 and 5; a non-numeric taskId
        // throws NumberFormatException before the request.
        final TrainRankBody body = new TrainRankBody(1,5,Integer.valueOf(taskId));
        ApiServiceProvider.getInstance().getProdService().getTaskProgressRank(token,body).compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRankData>>>() {
            @Override
            protected void onFail(NetError ex) {
                getV().setRetryView(ex);

            }

            @Override
            protected void onSuccess(MsgBaseModel<List<ScoreRankData>> msgBaseModel) {
                // This call never hides the loading view; only loadTaskInfo does, on success.
                if (msgBaseModel.getResultCode()== 200){
                    List<ScoreRankData> lists = msgBaseModel.getData();
                    getV().updateRankList(lists);

                }else{
                    ToastUtils.showToast(msgBaseModel.getMessage());
                }

            }
        });

    }

    public void loadTaskInfo(String token, String taskId) {
        final TaskInfoBody body = new TaskInfoBody(Integer.valueOf(taskId));
        ApiServiceProvider.getInstance().getProdService().getTaskTrainInfo(token,body).compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<MsgBaseModel<TaskInfoData>>() {
            @Override
            protected void onFail(NetError ex) {
                getV().setRetryView(ex);

            }

            @Override
            protected void onSuccess(MsgBaseModel<TaskInfoData> msgBaseModel) {
                // Loading is hidden on any response before the code check, but not on failure,
                // where the retry view is shown instead.
                getV().hideLoading();
                if(msgBaseModel.getResultCode() == 200){
                    TaskInfoData taskInfoData = msgBaseModel.getData();
                    getV().showTaskInfo(taskInfoData);
                }else{
                    ToastUtils.showToast(msgBaseModel.getMessage());
                }

            }
        });

    }

}
