package com.cyvanix.sinograin.mvp.impl;

import c.j.a.c_2;

import cn.droidlover.xdroidmvp.i.f_2;

import com.cyvanix.sinograin.base.ActivityMvpView;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.mvp.MvpView;

/**
 * Every method below forwards one call to the inherited activity field, with no extra logic.
 */
public class ActivityPresenter<P> extends ActivityMvpView<P> implements MvpView<P> {

    public ActivityPresenter(BaseActivity activity) {
        super(activity);
    }

    public void showRetryView(f_2 option) {
        activity.setRetryView(option);
    }

    public void hideLoadingView() {
        activity.hideLoading();
    }

    public <T> c_2<T> bindLifecycle() {
        return activity.bindToLifecycle();
    }

}
