/*
 * Loads task course entries for the course table fragment, filtered by kind, task id and watch
 * state. It then shows the entries, an error, or the server's message as a toast.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TaskCourseBody;
import com.cyvanix.sinograin.model.TaskCourseData;
import com.cyvanix.sinograin.ui.fragment.TaskCourseTableFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class TaskCoursePresenter2 extends MvpPresenter<TaskCourseTableFragment> {

    public void loadTaskCourses(String token, int kind, int taskid, int watchState){
        // kind, taskid and watchState come from the caller; 15 is fixed.
        TaskCourseBody bodyReq=new TaskCourseBody(kind,15,taskid,watchState);
        ApiServiceProvider.getInstance().getProdService().getTaskCourseV2(token,bodyReq).compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle()).subscribe(new ApiSubscriber<MsgBaseModel<List<TaskCourseData>>>() {
            @Override
            protected void onFail(NetError ex) {
                getV().hideEmptyView();
                getV().showError(ex);
            }

            @Override
            protected void onSuccess(MsgBaseModel<List<TaskCourseData>> msgBaseModel) {
                // As in onFail, the empty view is hidden first. Only result code 200 passes the
                // data on; any other code toasts the server message.
                getV().hideEmptyView();
                if(msgBaseModel.getResultCode()==200){
                    List<TaskCourseData> lists=msgBaseModel.getData();
                    getV().showCourses(lists);
                }else{
                    ToastUtils.showToast(msgBaseModel.getMessage());
                }
            }
        });
    }
}
