/*
 * Adapts an xdroidmvp ApiSubscriber to a PageListener, so a PageLoader's ResultHandler can receive
 * network results. A successful PageData goes to onSuccess and a NetError goes to onError. With a
 * null listener, both outcomes are dropped.
 */
package com.cyvanix.sinograin.emptyview;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;

public class PageObserver<T> extends ApiSubscriber<PageData<T>> {
    private PageListener listener;

    public PageObserver(PageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFail(NetError error) {
        if (listener == null) {
            return;
        }
        listener.onError(error);
    }

    @Override
    public void onSuccess(PageData<T> pageData) {
        if (listener == null) {
            return;
        }
        listener.onSuccess(pageData);
    }
}
