/*
 * Loads one page of projects from the WanAndroid service and shows its articles in
 * ProjectItemFragment. loadProjects passes the page number and size through unchanged. On success
 * it unwraps the article list from the page wrapper; on failure the fragment shows its retry view.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.FeedArticleData;
import com.cyvanix.sinograin.model.ProjectListData;
import com.cyvanix.sinograin.ui.fragment.ProjectItemFragment;

import java.util.List;

public class ProjectItemPresenter extends MvpPresenter<ProjectItemFragment> {

    public void loadProjects(int pageNum, int pageSize) {
        ApiServiceProvider.getInstance().getWanAndroidService().getProjectList(pageNum, pageSize)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<BaseModel<ProjectListData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ProjectListData>>() {
                    @Override
                    protected void onSuccess(BaseModel<ProjectListData> baseModel) {
                        // Loading is hidden before unwrapping, and there is no result-code check
                        // on this service.
                        getV().hideLoading();
                        // The response holds a page object, not a list. The articles come from its
                        // getDatas list, which is what the fragment receives.
                        ProjectListData data = baseModel.getData();
                        List<FeedArticleData> list = data.getDatas();
                        getV().showProjectList(list);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure leaves the loading indicator to the retry view.
                        getV().setRetryView(error);
                    }
                });
    }
}
