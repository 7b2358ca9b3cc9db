/*
 * Serves a BaseActivity's retry view, loading state and lifecycle binding through the MvpView
 * interface by passing each call on to the activity.
 */
package com.cyvanix.sinograin.mvp.impl;

import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.sinograin.base.ActivityMvpView;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.mvp.MvpView;

public class ActivityPresenter<P> extends ActivityMvpView<P> implements MvpView<P> {

    public ActivityPresenter(BaseActivity activity) {
        super(activity);
    }

    public void showRetryView(NetError option) {
        activity.setRetryView(option);
    }

    public void hideLoadingView() {
        activity.hideLoading();
    }

    /**
     * Lets callers tie network streams to the activity's lifecycle through the returned
     * transformer.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return activity.bindToLifecycle();
    }

}
