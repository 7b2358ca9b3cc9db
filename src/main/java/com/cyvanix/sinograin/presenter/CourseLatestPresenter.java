package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseLatestData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.CoursePagerRequest;
import com.cyvanix.sinograin.ui.fragment.CourseLatestFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class CourseLatestPresenter extends MvpPresenter<CourseLatestFragment> {

    /**
     * 加载课程列表
     */
    public void loadCourses(int page, int pageSize) {
        // page and pageSize go into the request unchecked.
        CoursePagerRequest request = new CoursePagerRequest(page, pageSize);
        ApiServiceProvider.getInstance().getProdService()
                .getLatestCourses(request)
                .compose(i_2.d())
                .compose(i_2.a())
                .compose(getV().bindLifecycle())
                .subscribe(new c_2<MsgBaseModel<List<CourseLatestData>>>() {
                    @Override
                    protected void a(f_2 exception) {
                        getV().showError(exception);
                    }

                    @Override
                    protected void a(MsgBaseModel<List<CourseLatestData>> msgBaseModel) {
                        // A throwing getV() ends the callback quietly here, instead of in the view
                        // calls below.
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        // The empty view is hidden before the code check, so a non-200 reply also
                        // clears it.
                        getV().hideEmptyView();
                        if (msgBaseModel.getResultCode() == 200) {
                            List<CourseLatestData> tables = msgBaseModel.getData();
                            // Results are appended to what the fragment already holds, never
                            // swapped in.
                            getV().appendData(tables);
                        } else {
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}
