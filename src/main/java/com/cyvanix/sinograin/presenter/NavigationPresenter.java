package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.NavigationListData;
import com.cyvanix.sinograin.ui.fragment.NavigationFragment;

import java.util.List;

public class NavigationPresenter extends MvpPresenter<NavigationFragment> {

    /**
     * Uses the WanAndroid service, which replies with BaseModel instead of MsgBaseModel. No result
     * code is checked.
     */
    public void loadNavigation() {
        ApiServiceProvider.getInstance().getWanAndroidService().getNavigationList()
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindLifecycle())
                .a(new c_2<BaseModel<List<NavigationListData>>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().showError(error);
                    }

                    @Override
                    protected void a(BaseModel<List<NavigationListData>> navigationListBaseModel) {
                        getV().hideEmptyView();
                        // The data is not checked, so a null or empty list goes straight to
                        // showNavigationList.
                        List<NavigationListData> data = navigationListBaseModel.getData();
                        getV().showNavigationList(data);
                    }
                });
    }
}
