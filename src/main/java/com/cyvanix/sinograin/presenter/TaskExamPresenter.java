/*
 * Serves the task exam fragment with two calls: one loads the task's exam list, and the other
 * requests entry info for one exam and passes it on with the ids it was asked for. Both send the
 * token, check for result code 200 and toast the server message otherwise. Network failures go to
 * the fragment's error display.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.IntoExamBody;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TaskExamData;
import com.cyvanix.sinograin.model.TrainRankBody;
import com.cyvanix.sinograin.ui.fragment.TaskExamFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class TaskExamPresenter extends MvpPresenter<TaskExamFragment> {

    public void loadTaskExams(String token, int kind, int taskid){
        // kind and taskid come from the caller; 15 is fixed.
        TrainRankBody bodyReq=new TrainRankBody(kind,15,taskid);
        ApiServiceProvider.getInstance().getProdService().getTaskExamV2(token,bodyReq).compose(XApi.getScheduler()).compose(XApi.getApiTransformer()).compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TaskExamData>>>() {
                    @Override
                    protected void onFail(NetError ex) {
                        getV().hideEmptyView();
                        getV().showError(ex);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TaskExamData>> msgBaseModel) {
                        // The empty view is hidden on success whatever the result code.
                        getV().hideEmptyView();
                        if(msgBaseModel.getResultCode()==200){
                            List<TaskExamData> lists=msgBaseModel.getData();
                            getV().showExamList(lists);
                        }else{
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Both ids arrive as strings and are parsed with Integer.valueOf, so a null or non-numeric
     * value throws NumberFormatException here, before any request is made.
     */
    public void enterExam(String token, String taskId, String taskStudentId){
        IntoExamBody bodyReq=new IntoExamBody(Integer.valueOf(taskId),Integer.valueOf(taskStudentId));
        ApiServiceProvider.getInstance().getProdService().getExamInfo(token,bodyReq).compose(XApi.getScheduler()).compose(XApi.getApiTransformer()).compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onFail(NetError ex) {
                        // Unlike loadTaskExams, failure only shows the error and leaves the empty
                        // view as it was.
                        getV().showError(ex);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> msgBaseModel) {
                        getV().hideEmptyView();
                        if(msgBaseModel.getResultCode()==200){
                            IntoExamData lists=msgBaseModel.getData();
                            // The string ids as received, not the parsed integers, go to the view
                            // together with the exam data.
                            getV().showExamResult(lists,taskId,taskStudentId);
                        }else{
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}
