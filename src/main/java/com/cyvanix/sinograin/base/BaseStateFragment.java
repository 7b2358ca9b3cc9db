package com.cyvanix.sinograin.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.util.ToastUtils;
import com.cyvanix.sinograin.widget.LoadingTransformer;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.PresentFactory;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import io.reactivex.FlowableTransformer;

/**
 * Base fragment with the loading/error states of BaseActivity: the layout may hold an
 * empty_view (QMUIEmptyView) and a root_nothing placeholder, both optional. Once the view exists
 * the setup hooks below run in order, then initData; a subclass whose getLazyLoadEnabled() is true
 * has initData run on first visibility instead. Subclasses implement reload for retries and refreshes.
 */
public abstract class BaseStateFragment<P extends IPresent> extends XLazyFragment<P> {

    private QMUIEmptyView emptyView;
    private View nothingView;

    public abstract void reload();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        nothingView = view.findViewById(R.id.root_nothing);
        onFragmentCreated(savedInstanceState);
        onRootViewCreated(view);
        onViewCreated(view);
        initView(savedInstanceState);
        setupViews(savedInstanceState);
        setupTabs(view);
        setupRefresh(view);
        initListeners();
        if (!getLazyLoadEnabled()) {
            initData(savedInstanceState);
        }
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    public void onRootViewCreated(View rootView) {
        initView(rootView);
    }

    public void initView(View rootView) {
    }

    public void onViewCreated(View rootView) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void setupTabs(View rootView) {
    }

    public void setupRefresh(View rootView) {
    }

    public void initListeners() {
    }

    public boolean getLazyLoadEnabled() {
        return false;
    }

    /** initData already ran in onViewCreated when lazy loading is off. */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        if (getLazyLoadEnabled()) {
            super.onLazyInitView(savedInstanceState);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
        onFragmentVisibleChange(true);
    }

    /** Each time the fragment becomes visible. */
    public void onVisible() {
    }

    /** Called with true each time the fragment becomes visible. */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public boolean useEventBus() {
        return isEventEnabled();
    }

    public boolean isEventEnabled() {
        return false;
    }

    /** Toasts the message and, when the layout has an empty_view, offers a retry that calls reload. */
    public void showError(NetError error) {
        toast(error.getMessage());
        if (emptyView != null) {
            emptyView.show(false, error.getMessage(), null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyView.show(true);
                    reload();
                }
            });
        }
    }

    public void hideEmptyView() {
        if (emptyView != null)
            emptyView.hide();
    }

    /** Hides the root_nothing placeholder. */
    public void showContent() {
        if (nothingView != null) {
            nothingView.setVisibility(View.GONE);
        }
    }

    /** Shows the root_nothing placeholder. */
    public void hideContent() {
        if (nothingView != null) {
            nothingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return bindToLifecycle();
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    /** A loading dialog on the host activity while the request runs. */
    public <T> FlowableTransformer<T, T> createLoadingTransformer(boolean cancelable, String message) {
        return new LoadingTransformer<>(context, cancelable, message);
    }

    public Activity getHostActivity() {
        return context;
    }

    public P getPresenter() {
        return getP();
    }

    public P presenter() {
        return getP();
    }

    /** The factory runs on the first getPresenter(Class) for that class. */
    public <T> void registerPresenter(Class<T> cls, PresentFactory<? extends T> factory) {
        addPFactory(cls, factory);
    }

    public <T> T getPresenter(Class<T> cls) {
        return getSingleP(cls);
    }

    public <T> T getPresenterByClass(Class<T> cls) {
        return getSingleP(cls);
    }
}
