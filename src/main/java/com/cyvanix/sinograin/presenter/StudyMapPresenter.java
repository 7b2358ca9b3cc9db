/*
 * Requests one page of study map courses for a category and shows them on the study map screen.
 * loadStudyMap builds a request body from page size, category and page, and binds the call to the
 * activity's lifecycle. Every outcome hides loading first. A network failure then shows a retry
 * view, a 200 result code shows the course list, and any other code shows the server message as a
 * toast.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.StudyMapBody;
import com.cyvanix.sinograin.ui.activity.StudyMapActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class StudyMapPresenter extends MvpPresenter<StudyMapActivity> {

    public void loadStudyMap(Number pageSize, Number categoryId, Integer page) {

        StudyMapBody studyMapBody=new StudyMapBody(pageSize,categoryId,page);
        ApiServiceProvider.getInstance().getProdService().getStudyMapCourses(studyMapBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableListData>> data) {
                        // hideLoading runs before the result code check, so loading also ends when
                        // the server returns a non-200 code.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<CourseTableListData> courses = data.getData();
                            getV().showCourses(courses);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }

}
