// Stand-in for XDroidMvp (not served): the MVP activity base (layout, ButterKnife, presenter, lifecycle, bus, permissions).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import io.reactivex.subjects.BehaviorSubject;

public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P>, INewP<P> {

    protected Activity context;
    private final Presenters<P> presenters = new Presenters<>(this);
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(getLayoutId());
        initTopBar();
        bindUI(null);
        bindEvent();
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();


    public abstract void initData(Bundle savedInstanceState);

    protected void initTopBar() {
    }

    public void bindUI(View rootView) {
        ButterKnife.bind(this);
    }

    public void bindEvent() {
    }

    public boolean useEventBus() {
        return false;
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
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getRxPermissions().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Adds all fragments to the container, tagged by class name, and shows the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }

    public void showHideFragment(Fragment show, Fragment hide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(show);
        if (hide != show) {
            ft.hide(hide);
        }
        ft.commit();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> cls) {
        return (T) getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        presenters.detachAll();
        super.onDestroy();
    }
}
