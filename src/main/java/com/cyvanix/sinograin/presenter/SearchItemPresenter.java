/*
 * Supplies pages of courses for a search to SearchItemActivity's paged list. A caller may first
 * set a request body holding the search filters. Each load then stamps the page number and size
 * into that body and sends it to the production service. The single response is shared by two
 * subscribers through a connectable stream.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.Function;

public class SearchItemPresenter extends MvpPresenter<SearchItemActivity>
        implements PagedLoader<CourseTableListData, PageData<CourseTableListData>> {

    /**
     * Reused across loads and changed in place. Filters set once stay in force for every later
     * page.
     */
    private CourseTableMsgBody requestBody;

    public void setRequestBody(CourseTableMsgBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public void load(int pageNum, int pageSize,
                     PageListener<CourseTableListData, PageData<CourseTableListData>> listener) {
        // Without a prior setRequestBody, a body with both leading fields null is created once and
        // kept for later loads.
        if (requestBody == null) {
            requestBody = new CourseTableMsgBody(null, null, pageNum, pageSize);
        }
        // Overwrites the paging fields of the shared body. For example, a body set for page 1
        // becomes page 3 after load(3, 10, listener).
        requestBody.pageNum = pageNum;
        requestBody.pageSize = pageSize;
        ConnectableFlowable<PageData<CourseTableListData>> disposable = ApiServiceProvider.getInstance().getProdService()
                .getCategoryCourse(requestBody)
                .compose(XApi.<MsgBaseModel<CourseAndCategoryResponse>>getApiTransformer())
                .compose(getV().<MsgBaseModel<CourseAndCategoryResponse>>bindToLifecycle())
                .map(new Function<MsgBaseModel<CourseAndCategoryResponse>, PageData<CourseTableListData>>() {
                    @Override
                    public PageData<CourseTableListData> apply(MsgBaseModel<CourseAndCategoryResponse> courseAndCategoryResponse) {
                        // Only the course list of the response becomes the page. A null data
                        // object throws inside map, and that exception reaches both subscribers as
                        // an error.
                        return new PageResult<CourseTableListData>(courseAndCategoryResponse.getData().courses);
                    }
                })
                .compose(XApi.<PageData<CourseTableListData>>getScheduler())
                .publish();

        // This subscriber feeds the list's listener on the Android main thread.
        disposable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageObserver<CourseTableListData>(listener));
        disposable.subscribe(new ApiSubscriber<PageData<CourseTableListData>>() {
            @Override
            protected void onFail(NetError error) {

            }

            @Override
            protected void onSuccess(PageData<CourseTableListData> courseTableListDataPageData) {

            }
        });
        // connect starts the one upstream request. It must follow both subscribe calls, or a
        // subscriber added later would miss the response.
        disposable.connect();
    }
}
