/*
 * Loads one page of a course tab's items and reports it to the fragment, keeping an in-flight flag
 * that callers read through isLoading. loadCourseItems sets the flag, subscribes, and remembers
 * the subscriber. Both callbacks and cancelLoad clear the flag. Categories are shown only on the
 * page that equals the tabIndex passed to the constructor.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseAndCategoryResponse;
import com.cyvanix.sinograin.model.CourseTableMsgBody;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.fragment.CourseTableItemFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class CourseTableItemPresenter extends MvpPresenter<CourseTableItemFragment> {

    /**
     * True from the start of loadCourseItems until its subscriber succeeds or fails, or until
     * cancelLoad disposes it.
     */
    private boolean loading;
    /**
     * Not the tab id sent to the server: it is compared with the page number to decide when
     * categories are shown.
     */
    private int tabIndex;

    public CourseTableItemPresenter(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Holds only the most recent subscriber, so cancelLoad can reach just the last request
     * started.
     */
    private Disposable disposable;

    public Disposable loadCourseItems(int tabId, int page) {

        // Set before the request is built, so isLoading already reports true while the
        // subscription is being set up.
        loading = true;
        ApiSubscriber<MsgBaseModel<CourseAndCategoryResponse>> courseItemObserver = new ApiSubscriber<MsgBaseModel<CourseAndCategoryResponse>>() {
            @Override
            protected void onFail(NetError exception) {
                getV().showError(exception);
                loading = false;
            }

            @Override
            protected void onSuccess(MsgBaseModel<CourseAndCategoryResponse> courseItemResponse) {
                loading = false;
                getV().hideEmptyView();
                if (courseItemResponse.getResultCode() == 200) {
                    CourseAndCategoryResponse response = courseItemResponse.getData();
                    getV().showCourses(response.courses);
                    //页码等于初始值时才显示分类
                    if (tabIndex == page) {
                        // Example: with tabIndex 1, page 1 shows both courses and categories,
                        // while page 2 shows courses only.
                        getV().showCategories(response.categories);
                    }
                } else {
                    ToastUtils.showToast(courseItemResponse.getMessage());
                }
            }
        };
        // The null second argument and the fixed 15 are sent as given; tabId, not tabIndex,
        // selects what the server returns.
        CourseTableMsgBody courseTableMsgBody = new CourseTableMsgBody(page, null, tabId,
                15);
        ApiServiceProvider.getInstance().getProdService()
                .getCategoryCourse(courseTableMsgBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(courseItemObserver);
        disposable = courseItemObserver;

        // The subscriber is itself the Disposable handed back, so a caller can dispose it
        // directly, just as cancelLoad does.
        return courseItemObserver;
    }


    public void cancelLoad() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // loading is cleared only when a live subscription was actually disposed; with nothing
            // to dispose, the flag is left as it is.
            loading = false;
        }
    }
}
