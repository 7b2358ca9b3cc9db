/*
 * Adapts the course practice request to the PagedLoader contract. Each load asks for the practice
 * of the course given at construction, then wraps the single returned model into a PageData. A
 * PageObserver hands that page to the listener. The loading flag is only stored here and load
 * never sets or reads it, so callers manage it through setLoading.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.emptyview.PageObserver;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.model.CourseTaskModel;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.CourseIdRequest;
import com.cyvanix.sinograin.ui.fragment.JobTabFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;

public class CourseTaskPresenter extends MvpPresenter<JobTabFragment> implements PagedLoader<CourseTaskModel, PageData<CourseTaskModel>> {

    /**
     * Fixed per presenter; every load call sends this same id.
     */
    private Integer courseId;
    private boolean loading;

    public CourseTaskPresenter(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     * Plain setter with no side effects; nothing in this class changes the flag on its own.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * page and pageSize are ignored, so every call fetches the same data; asking for page 2 yields
     * the same single-item page again.
     */
    @Override
    public void load(int page, int pageSize, PageListener<CourseTaskModel, PageData<CourseTaskModel>> listener) {
        CourseIdRequest request = new CourseIdRequest(courseId);
        ApiServiceProvider.getInstance().getProdService()
                .getCoursePractice(request)
                .compose(XApi.<MsgBaseModel<CourseTaskModel>>getApiTransformer())
                .map(new Function<MsgBaseModel<CourseTaskModel>, PageData<CourseTaskModel>>() {
                    @Override
                    public PageData<CourseTaskModel> apply(MsgBaseModel<CourseTaskModel> baseModel) throws Exception {
                        // Null data becomes an empty page; otherwise the one model becomes a
                        // one-element list, so a model M yields a page holding just [M].
                        // Arrays.asList returns a fixed-size list, so that page cannot be grown.
                        if (baseModel.getData() == null)
                            return new PageResult<>(new ArrayList<CourseTaskModel>());
                        else
                            return new PageResult<>(Arrays.asList(baseModel.getData()));
                    }

                })
                .compose(getV().<PageData<CourseTaskModel>>bindLifecycle())
                .compose(XApi.<PageData<CourseTaskModel>>getScheduler())
                .subscribe(new PageObserver<>(listener));
    }
}
