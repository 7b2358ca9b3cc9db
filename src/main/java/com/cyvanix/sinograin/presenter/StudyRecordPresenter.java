/*
 * Loads a user's study records page by page and deletes single records for the study record
 * screen. Both requests are tied to the activity's lifecycle and hide loading once they finish.
 * Loading shows records only for a 200 result code and toasts the server message otherwise.
 * Deleting removes the matching row from the view and shows a success toast whenever the request
 * reaches onSuccess.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.MyCollectData;
import com.cyvanix.sinograin.model.RankBody;
import com.cyvanix.sinograin.model.request.CourseIdRequest;
import com.cyvanix.sinograin.ui.activity.StudyRecordActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class StudyRecordPresenter extends MvpPresenter<StudyRecordActivity> {

    public void loadStudyRecords(String userId, int currentPage) {
        // Fixed page size of 15 records; callers choose only currentPage.
        RankBody body = new RankBody(currentPage, 15);
        ApiServiceProvider.getInstance().getProdService().getStudentRecords(userId, body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<MyCollectData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<MyCollectData>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<MyCollectData> rankData = data.getData();
                            // The records list goes to the view as received, so a null data field
                            // is passed on unchanged.
                            getV().showRecords(rankData);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * position and course_id are final so the anonymous subscriber can pass them to removeRecord
     * after the response arrives.
     */
    public void deleteCourse(final int position, final int course_id) {
        CourseIdRequest request = new CourseIdRequest(course_id);
        ApiServiceProvider.getInstance().getProdService().deleteStudentRecord(request)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On error loading is hidden and the message is shown.
                        getV().hideLoading();
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msg) {
                        // onSuccess does not check the result code, so any response that passes
                        // the transformer removes the row and shows the success toast.
                        getV().hideLoading();
                        getV().removeRecord(position,course_id);
                        ToastUtils.showToast("删除成功！");

                    }
                });
    }
}
