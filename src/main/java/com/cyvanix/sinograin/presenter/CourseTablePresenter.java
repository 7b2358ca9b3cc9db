package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseTableData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.CourseTableActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

/**
 * Presenter for CourseTableActivity: loads the course table.
 */
public class CourseTablePresenter extends MvpPresenter<CourseTableActivity> {


    /**
     * 加载课表
     */
    public void loadCourseTable(String token) {
        // The lifecycle binding sits between i_2.d() and i_2.a() here, unlike in the other
        // presenters. Keep that in mind before reordering.
        ApiServiceProvider.getInstance().getProdService()
                .getCourseTable(token)
                .compose(i_2.d())
                .compose(getV().bindToLifecycle())
                .compose(i_2.a())
                .subscribe(new c_2<MsgBaseModel<List<CourseTableData>>>() {
                    @Override
                    protected void a(f_2 exception) {
                        // On failure the retry view is shown, and any table already shown stays.
                        getV().setRetryView(exception);
                    }

                    @Override
                    protected void a(MsgBaseModel<List<CourseTableData>> msgBaseModel) {
                        // Only code 200 replaces the table. Any other code just toasts the
                        // message.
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
