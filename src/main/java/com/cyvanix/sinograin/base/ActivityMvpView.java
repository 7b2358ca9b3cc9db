package com.cyvanix.sinograin.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.droidlover.xdroidmvp.mvp.IView;

/**
 * A presenter's view that is not the activity itself but forwards to it, so one screen can serve
 * several presenters.
 */
public class ActivityMvpView<P> implements IView<P> {

    protected BaseActivity<?> activity;

    public ActivityMvpView(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return activity.bindToLifecycle();
    }

    @Override
    public void toast(String msg) {
        activity.toast(msg);
    }

    public void hideLoading() {
        activity.hideLoading();
    }
}
