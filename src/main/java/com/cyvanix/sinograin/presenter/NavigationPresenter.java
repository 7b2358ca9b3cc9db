/*
 * Fetches the navigation list from the service returned by getWanAndroidService and shows it on
 * the fragment. Replies are read as BaseModel rather than MsgBaseModel, and no result code is
 * checked. After the transformers, any reply hides the empty view and passes its data to
 * showNavigationList, while a failure goes to showError.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.NavigationListData;
import com.cyvanix.sinograin.ui.fragment.NavigationFragment;

import java.util.List;

public class NavigationPresenter extends MvpPresenter<NavigationFragment> {

    public void loadNavigation() {
        ApiServiceProvider.getInstance().getWanAndroidService().getNavigationList()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<NavigationListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<NavigationListData>> navigationListBaseModel) {
                        getV().hideEmptyView();
                        // The data is passed on as returned, with no null, empty or result-code
                        // check.
                        List<NavigationListData> data = navigationListBaseModel.getData();
                        getV().showNavigationList(data);
                    }
                });
    }
}
