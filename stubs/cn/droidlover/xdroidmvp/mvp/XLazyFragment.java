// Stand-in for XDroidMvp (not served): the MVP fragment base, initialising lazily on first visibility.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import io.reactivex.subjects.BehaviorSubject;

public abstract class XLazyFragment<P extends IPresent> extends Fragment implements IView<P>, INewP<P> {

    public Activity context;
    private final Presenters<P> presenters = new Presenters<>(this);
    private Bundle savedState;
    private boolean lazyInited;
    private boolean supportVisible;
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract int getLayoutId();


    public abstract void initData(Bundle savedInstanceState);

    public void bindUI(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public void bindEvent() {
    }

    public boolean useEventBus() {
        return false;
    }

    /** Runs once, the first time the fragment becomes visible. */
    public void onLazyInitView(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    /** Runs each time the fragment becomes visible (resumed, not hidden, user-visible). */
    public void onSupportVisible() {
    }

    public P getP() {
        return presenters.get();
    }

    public <T> void addPFactory(Class<T> cls, PresentFactory<? extends T> factory) {
        presenters.addFactory(cls, factory);
    }

    public <T> T getSingleP(Class<T> cls) {
        return presenters.getSingle(cls);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /** The host activity's instance, which receives the permission results. */
    public RxPermissions getRxPermissions() {
        // The host activity is cast to XActivity, so a fragment hosted by any other activity
        // throws ClassCastException here, whereas XDroidMvp's fragment builds its own
        // RxPermissions from getActivity().
        return ((XActivity<?>) getActivity()).getRxPermissions();
    }

    private void dispatchVisible() {
        // Lazy set-up waits only for a page that is not the current one (user-visible hint off, as in a
        // ViewPager); a fragment hidden by show/hide is set up when resumed, like the library does.
        if (!lazyInited && isResumed() && getUserVisibleHint()) {
            lazyInited = true;
            onLazyInitView(savedState);
        }
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        savedState = savedInstanceState;
        lazyInited = false;
        bindUI(view);
        bindEvent();
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        dispatchVisible();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        presenters.detachAll();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
