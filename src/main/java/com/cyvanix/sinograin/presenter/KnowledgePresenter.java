/*
 * Loads the knowledge hierarchy from the WanAndroid service and hands the list to
 * KnowledgeFragment. The stream is tied to the fragment's lifecycle.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.KnowledgeHierarchyData;
import com.cyvanix.sinograin.ui.fragment.KnowledgeFragment;

import java.util.List;

public class KnowledgePresenter extends MvpPresenter<KnowledgeFragment> {

    public void loadKnowledgeHierarchy() {
        ApiServiceProvider.getInstance().getWanAndroidService()
                .getKnowledgeHierarchy()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<BaseModel<List<KnowledgeHierarchyData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<KnowledgeHierarchyData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures put the fragment into its retry state and leave the loading
                        // indicator to that view.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHierarchyData>> baseModel) {
                        System.out.println("我在执行请求");
                        getV().hideLoading();
                        List<KnowledgeHierarchyData> data = baseModel.getData();
                        getV().showKnowledgeHierarchy(data);

                    }
                });
    }
}
