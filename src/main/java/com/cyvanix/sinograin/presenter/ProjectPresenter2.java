/*
 * Requests the WanAndroid project category tree for CDIntrodFragment. The request is used only to
 * move the fragment out of its empty state. Here the transformer is composed before the scheduler,
 * and the stream is then bound to the fragment's lifecycle.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.ProjectClassifyData;
import com.cyvanix.sinograin.ui.fragment.CDIntrodFragment;

import java.util.List;

public class ProjectPresenter2 extends MvpPresenter<CDIntrodFragment> {


    public void loadProjectCategories() {
        ApiServiceProvider.getInstance().getWanAndroidService().getProjectTree()
                .compose(XApi.<BaseModel<List<ProjectClassifyData>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ProjectClassifyData>>>getScheduler())
                .compose(getV().<BaseModel<List<ProjectClassifyData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ProjectClassifyData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to showError rather than a retry view, so this fragment's
                        // error display is the only feedback.
                        getV().showError(error);
                    }

                    // The categories are not shown: CDIntrodFragment, the view this presenter
                    // serves, has no list for them.
                    @Override
                    protected void onSuccess(BaseModel<List<ProjectClassifyData>> listBaseModel) {
                        // Any successful response hides the empty view, whatever the category list
                        // contains.
                        getV().hideEmptyView();
                    }
                });
    }
}
