/*
 * Requests one page of courses in a category and hands the result to the category screen.
 * loadCategoryCourses packs the paging and category values into a request body, runs the call
 * through the library's scheduler and API transformers, and ties it to the activity's lifecycle.
 * Every outcome first hides loading. A network failure then becomes a retry view, a response with
 * result code 200 becomes a course list, and any other code is shown as a toast carrying the
 * server's message.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CategoryBody;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.CategoryActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class CategoryPresenter extends MvpPresenter<CategoryActivity> {
    public void loadCategoryCourses(Number pageSize, Number categoryId, Integer page) {

        CategoryBody categoryBody=new CategoryBody(pageSize,categoryId,page);
        // The explicit type arguments on each compose keep the element type as
        // MsgBaseModel<List<CourseTableListData>> through the chain, so onSuccess receives the
        // typed model.
        ApiServiceProvider.getInstance().getProdService().getPromoteCategoryCourse(categoryBody)
                .compose(XApi.getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseTableListData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableListData>> data) {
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
