/*
 * Loads the details of one job-map training task and binds them into JobmapTrainInfoActivity.
 * loadTaskInfo wraps the numeric task id in a request body and sends it through the production
 * service. The response is bound to the activity's lifecycle, and the task data reaches the view
 * only when the result code is 200; any other code toasts the message.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.JobMapTaskInfoData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TaskInfoBody;
import com.cyvanix.sinograin.ui.activity.JobmapTrainInfoActivity;
import com.cyvanix.sinograin.util.ToastUtils;

public class JobmapTrainInfoPresenter extends MvpPresenter<JobmapTrainInfoActivity> {

    public void loadTaskInfo(String taskId) {
        // taskId must be a decimal integer string; "17" becomes 17. Anything else throws
        // NumberFormatException before a request exists.
        TaskInfoBody taskInfoBody = new TaskInfoBody(Integer.valueOf(taskId));
        ApiServiceProvider.getInstance().getProdService().getJobMapTaskInfo(taskInfoBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<JobMapTaskInfoData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<JobMapTaskInfoData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<JobMapTaskInfoData> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            JobMapTaskInfoData taskInfoData = data.getData();
                            getV().bindTaskInfo(taskInfoData);

                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A network failure switches the activity to its retry view.
                        getV().setRetryView(error);
                    }
                });
    }
}
