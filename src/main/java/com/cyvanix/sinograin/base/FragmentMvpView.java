package com.cyvanix.sinograin.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.droidlover.xdroidmvp.mvp.IView;

/**
 * A presenter's view that forwards to a fragment, so one fragment can serve several presenters.
 */
public class FragmentMvpView<P> implements IView<P> {

    protected BaseStateFragment<?> fragment;

    public FragmentMvpView(BaseStateFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return fragment.bindToLifecycle();
    }

    @Override
    public void toast(String msg) {
        fragment.toast(msg);
    }
}
