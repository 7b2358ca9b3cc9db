/*
 * Fetches one page of recommended courses and routes the result to the fragment. A transport
 * failure goes to showError. A result code of 200 appends the list with appendData, and any other
 * code is toasted with the server's message.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseRecommendData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.CoursePagerRequest;
import com.cyvanix.sinograin.ui.fragment.CourseRecommendFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class CourseRecommendPresenter extends MvpPresenter<CourseRecommendFragment> {

    /**
     * 加载课程列表
     */
    public void loadRecommendCourses(int page, int pageSize) {
        // The caller supplies both page and pageSize; nothing here remembers the last page loaded,
        // so the next page number must come from the fragment.
        CoursePagerRequest request = new CoursePagerRequest(page, pageSize);
        ApiServiceProvider.getInstance().getProdService()
                .getRecommendCourses(request)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseRecommendData>>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().showError(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseRecommendData>> msgBaseModel) {
                        // A throw from getV() ends the callback early, so the response is
                        // discarded without updating the view.
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        // Runs ahead of the result code check, so the empty view disappears on
                        // both the 200 path and the error-toast path.
                        getV().hideEmptyView();
                        if (msgBaseModel.getResultCode() == 200) {
                            List<CourseRecommendData> tables = msgBaseModel.getData();
                            getV().appendData(tables);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}
