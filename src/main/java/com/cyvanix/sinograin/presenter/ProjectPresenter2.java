package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.ProjectClassifyData;
import com.cyvanix.sinograin.ui.fragment.ProjectFragment;

import java.util.List;

/**
 * Loads the project categories shown by the fragment.
 */
public class ProjectPresenter2 extends MvpPresenter<ProjectFragment> {


    public void loadProjectCategories() {
        ApiServiceProvider.getInstance().getWanAndroidService().getProjectClassify()
                .a(i_2.a())
                .a(i_2.d())
                .a(getV().<BaseModel<List<ProjectClassifyData>>>bindToLifecycle())
                .a(new c_2<BaseModel<List<ProjectClassifyData>>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().setRetryView(error);
                    }

                    // Every delivered response is shown as is; its data goes to the view
                    // unchecked.
                    @Override
                    protected void a(BaseModel<List<ProjectClassifyData>> listBaseModel) {
                        getV().hideLoading();
                        List<ProjectClassifyData> data = listBaseModel.getData();
                        getV().showProjectCategories(data);
                    }
                });
    }
}
