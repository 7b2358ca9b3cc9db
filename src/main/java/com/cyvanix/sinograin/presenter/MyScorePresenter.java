/*
 * Loads the score screen's two data sets: a task summary and one page of a progress ranking.
 * loadTaskSum parses its string argument into a TaskSumBody and passes the summary to showTaskSum.
 * loadTrainRank posts the page, a fixed 15 and the parsed taskId, then shows the ranking through
 * showRankList, with loading and retry handling around it. The two calls share no state.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.TaskSumBody;
import com.cyvanix.sinograin.model.TaskSumData;
import com.cyvanix.sinograin.model.TrainRankBody;
import com.cyvanix.sinograin.ui.activity.MyScoreActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class MyScorePresenter extends MvpPresenter<MyScoreActivity> {
public void loadTaskSum(String token) {
    // The token string is parsed with Integer.valueOf, so null or non-numeric input throws
    // NumberFormatException before the request. Lifecycle binding here comes before the API
    // transformer.
    ApiServiceProvider.getInstance().getProdService().getTaskSum(new TaskSumBody(Integer.valueOf(token)))
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .compose(XApi.getApiTransformer())
            .subscribe(new ApiSubscriber<MsgBaseModel<TaskSumData>>() {
                @Override
                protected void onSuccess(MsgBaseModel<TaskSumData> courseCategoryBeanMsgBaseModel) {
                    if (courseCategoryBeanMsgBaseModel.getResultCode()==200){
                        TaskSumData taskSumData = courseCategoryBeanMsgBaseModel.getData();
                        getV().showTaskSum(taskSumData);
                    }else {
                        ToastUtils.showToast(courseCategoryBeanMsgBaseModel.getMessage());
                    }
                }

                // Failure is ignored, and neither path of this call changes the loading or retry
                // state.
                @Override
                protected void onFail(NetError error) {

                }
            });
}

    public void loadTrainRank(String token,int page,String taskId) {
        // taskId is parsed the same way and throws on non-numeric input; 15 is a fixed value
        // placed after the page number.
        TrainRankBody trainRankBody = new TrainRankBody(page, 15,Integer.valueOf(taskId));
        ApiServiceProvider.getInstance().getProdService().getTaskProgressRank(token, trainRankBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRankData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRankData>> listMsgBaseModel) {
                        // Loading is hidden on any reply; a non-200 code only shows the server
                        // message and showRankList is not called.
                        getV().hideLoading();
                        if (listMsgBaseModel.getResultCode() == 200) {
                            List<ScoreRankData> data = listMsgBaseModel.getData();
                            getV().showRankList(data);
                        }else {
                            ToastUtils.showToast(listMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}
