package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.FeedArticleData;
import com.cyvanix.sinograin.model.ProjectListData;
import com.cyvanix.sinograin.ui.fragment.ProjectItemFragment;

import java.util.List;

/**
 * Loads one page of projects for the fragment.
 */
public class ProjectItemPresenter extends MvpPresenter<ProjectItemFragment> {

    public void loadProjects(int pageNum, int pageSize) {
        ApiServiceProvider.getInstance().getWanAndroidService().getProjectList(pageNum, pageSize)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().<BaseModel<ProjectListData>>bindToLifecycle())
                .a(new c_2<BaseModel<ProjectListData>>() {
                    @Override
                    protected void a(BaseModel<ProjectListData> baseModel) {
                        // Loading is hidden before the data is read.
                        getV().hideLoading();
                        // Expects data to be non-null; only its inner list reaches the view, so
                        // any page details in ProjectListData are not passed on.
                        ProjectListData data = baseModel.getData();
                        List<FeedArticleData> list = data.getDatas();
                        getV().showProjectList(list);
                    }

                    @Override
                    protected void a(f_2 error) {
                        getV().setRetryView(error);
                    }
                });
    }
}
