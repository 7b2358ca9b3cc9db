package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.emptyview.PageObserver;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.model.CourseAndCategoryResponse;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.model.CourseTableMsgBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.activity.SearchItemActivity;

import d.a.c0.a_2;
import d.a.d0.f_2;

/**
 * Pages through the course table using a request body that carries both the filter and the paging
 * fields.
 */
public class SearchItemPresenter extends MvpPresenter<SearchItemActivity>
        implements PagedLoader<CourseTableListData, PageData<CourseTableListData>> {

    /**
     * Reused across loads, so the filter set once applies to every later page.
     */
    private CourseTableMsgBody requestBody;

    public void setRequestBody(CourseTableMsgBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public void load(int pageNum, int pageSize,
                     PageListener<CourseTableListData, PageData<CourseTableListData>> listener) {
        // With no body set, the first load creates one whose first two fields are null.
        if (requestBody == null) {
            requestBody = new CourseTableMsgBody(null, null, pageNum, pageSize);
        }
        // Paging is overwritten on each call, so the body passed to setRequestBody is changed in
        // place.
        requestBody.pageNum = pageNum;
        requestBody.pageSize = pageSize;
        a_2 disposable = ApiServiceProvider.getInstance().getProdService()
                .getCourseTable(requestBody)
                .a(i_2.a())
                .a(getV().<MsgBaseModel<CourseAndCategoryResponse>>bindToLifecycle())
                .b(new f_2<MsgBaseModel<CourseAndCategoryResponse>, PageData<CourseTableListData>>() {
                    @Override
                    public PageData<CourseTableListData> apply(MsgBaseModel<CourseAndCategoryResponse> courseAndCategoryResponse) {
                        // Only the courses list reaches the page; the response data must be
                        // non-null.
                        return new PageResult<CourseTableListData>(courseAndCategoryResponse.getData().courses);
                    }
                })
                .a(i_2.e())
                .d();

        disposable.a(cn.droidlover.xdroidmvp.b_2.b())
                .a(new PageObserver<CourseTableListData, PageData<CourseTableListData>>(listener));
        disposable.a(new cn.droidlover.xdroidmvp.i.b_2<PageData<CourseTableListData>>() {
            @Override
            protected void a(cn.droidlover.xdroidmvp.i.f_2 error) {

            }

            @Override
            protected void a(PageData<CourseTableListData> courseTableListDataPageData) {

            }
        });
        disposable.g();
    }
}
