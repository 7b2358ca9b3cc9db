/*
 * Loads the course categories for a token and passes them to the activity. A 200 result code shows
 * them as course tables, and another code toasts the server message. A transport failure switches
 * the activity to its retry view.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseTableData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.CourseTableActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class CourseTablePresenter extends MvpPresenter<CourseTableActivity> {


    /**
     * 加载课表
     */
    public void loadCourseTable(String token) {
        // The lifecycle binding sits between XApi.getScheduler() and XApi.getApiTransformer() here, unlike in the other
        // presenters. Keep that in mind before reordering.
        ApiServiceProvider.getInstance().getProdService()
                .getCourseCategories(token)
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableData>>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        // The error goes straight to setRetryView; no loading or empty view is
                        // reset on this path.
                        getV().setRetryView(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableData>> msgBaseModel) {
                        // No empty view is touched on success; only a result code of exactly 200
                        // reaches showCourseTables.
                        if (msgBaseModel.getResultCode() == 200) {
                            List<CourseTableData> courseTableResultData = msgBaseModel.getData();
                            getV().showCourseTables(courseTableResultData);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}
