/*
 * Loads the course categories of one task for the task course fragment. loadTaskCourses sends the
 * item id alongside a body holding the numeric task id and binds the call to the fragment's
 * lifecycle through bindLifecycle. Both outcomes hide the empty view before acting. A failure is
 * handed to showError, a 200 result code shows the course list, and any other code toasts the
 * server message.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TaskCourseV2Data;
import com.cyvanix.sinograin.model.TaskInfoBody;
import com.cyvanix.sinograin.ui.fragment.TaskCourseFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class TaskCoursePresenter extends MvpPresenter<TaskCourseFragment> {

    public void loadTaskCourses(String itemId, int taskId) {
        TaskInfoBody body = new TaskInfoBody(taskId);
        ApiServiceProvider.getInstance().getProdService().getTaskCourseCategoryV2(itemId, body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TaskCourseV2Data>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideEmptyView();
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TaskCourseV2Data>> data) {
                        getV().hideEmptyView();
                        // Non-200 responses only toast; showCourseList is not called, so the list
                        // on screen is left as it was.
                        if (data.getResultCode() == 200) {
                            List<TaskCourseV2Data> taskData = data.getData();
                            getV().showCourseList(taskData);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }
}
