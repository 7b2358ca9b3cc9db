package com.cyvanix.sinograin.emptyview;

import cn.droidlover.xdroidmvp.i.b_2;
import cn.droidlover.xdroidmvp.i.f_2;

import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;

/**
 * With no listener, both success and error results are dropped silently.
 */
public class PageObserver<T> extends b_2<PageData<T>> {
    private PageListener listener;

    public PageObserver(PageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void a(f_2 error) {
        if (listener == null) {
            return;
        }
        listener.onError(error);
    }

    @Override
    public void a(PageData<T> pageData) {
        if (listener == null) {
            return;
        }
        listener.onSuccess(pageData);
    }
}
