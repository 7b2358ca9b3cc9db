/*
 * Supplies the shared behaviour of the app's screens on top of XActivity: portrait orientation,
 * slide animations on open and close, registration with AppManager, a top bar with a back button,
 * loading, retry and empty-state views, and an image picker created on demand. onCreate sets up
 * orientation, the empty-state view, the enter animation, registration and the floating debug
 * button, in that order. onResume attaches that button and onDestroy detaches it; onDestroy then
 * clears the handler, unregisters the activity and drops the picker callbacks. Subclasses supply
 * getNetData, which the retry button calls again after a failure.
 */
package com.cyvanix.sinograin.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.sinograin.AppSettings;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.session.ImagePicker;
import com.cyvanix.sinograin.ui.activity.DebugActivity;
import com.cyvanix.sinograin.util.AppManager;
import com.cyvanix.sinograin.util.ToastUtils;
import com.cyvanix.sinograin.widget.LoadingTransformer;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;
import lib.display.metrics.util.DensityUtils;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {

    protected QMUITopBar topBar;
    private QMUIEmptyView emptyView;
    private View nothingView;
    private volatile Handler handler;
    private ImagePicker selectImageManager;

    /**
     * Only adds the floating debug button when AppSettings.isDefaultOff returns true; with
     * DefaultFlags as given it returns false, so the method returns at once. When it does run, the
     * button sits at the bottom end with a 90dp bottom margin and 20dp right padding, and a tap
     * opens DebugActivity.
     */
    private void initFloatView() {


        //根据设置项,判断是否调试打开调试模式
        if (!AppSettings.getInstance().isDefaultOff()) {
            return;
        }

        FloatingView.get().add();
        FrameLayout.LayoutParams floatingLayoutParams = (FrameLayout.LayoutParams) FloatingView.get().getView().getLayoutParams();
        floatingLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        floatingLayoutParams.setMargins(0, floatingLayoutParams.topMargin,
                DensityUtils.dp2px(this, 0.0F), DensityUtils.dp2px(this, 90.0F));
        FloatingView.get().layoutParams(floatingLayoutParams);
        FloatingView.get().getView().setPadding(0, 0, DensityUtils.dp2px(this, 20.0F), 0);
        FloatingView.get().listener(new DebugLaunchListener());

    }

    public static class DebugLaunchListener implements MagnetViewListener {
        @Override
        public void onClick(FloatingMagnetView view) {
            Intent intent = new Intent(view.getContext(), DebugActivity.class);
            // The view's context need not be an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit slide replaces the default close animation,
        // matching the enter slide set in onCreate.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

    }

    /**
     * Created lazily with double-checked locking on the volatile field. It is bound to the main
     * looper, so posted work runs on the UI thread, and onDestroy removes everything still queued.
     */
    protected Handler getLifeHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    protected boolean getLoginStatus() {

        // Returns false when the key login_status has never been stored.
        return SharedPref.getInstance(context)
                .getBoolean("login_status", false);
    }

    /**
     * Created on first use. onActivityResult forwards results to it only once it exists, and
     * onDestroy clears its callbacks.
     */
    public ImagePicker getSelectImageManager() {
        if (selectImageManager == null) {
            selectImageManager = ImagePicker.newInstance();
            selectImageManager.initImageLoader();
        }

        return selectImageManager;
    }

    public void hideLoading() {
        if (emptyView != null)
            emptyView.hide();
    }

    public void hideNothing() {
        if (nothingView != null) {
            nothingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTopBar() {
        topBar = findViewById(R.id.topbar);
        emptyView = findViewById(R.id.empty_view);
        if (topBar != null) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.topbar_bg));
            // The bar is configured but left hidden, so a subclass has to make it visible to show
            // it.
            topBar.setVisibility(View.GONE);
            if (isShowBack()) {
                topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //false,以默认退出,true,自己处理退出逻辑
                        if (!onTopLeftBack()) {
                            finish();
                        }
                    }
                });
            }
        }
    }

    protected boolean isShowBack() {
        return true;
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selectImageManager != null) {
            selectImageManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressedSupport() {
        finish();
        super.onBackPressedSupport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenOrientation();
        // findViewById returns null when the current layout has no root_nothing view, and
        // showNothing and hideNothing check for that.
        nothingView = findViewById(R.id.root_nothing);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        AppManager.getInstance().addActivity(this);
        initFloatView();

    }

    protected boolean onTopLeftBack() {
        return false;
    }

    @Override
    protected void onDestroy() {

        // Uses the same check as initFloatView and onResume, so the button is detached only in the
        // mode where it was added.
        if (AppSettings.getInstance().isDefaultOff()) {
            FloatingView.get().detach(this);
        }

        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Failures while unregistering are ignored so the remaining cleanup still runs.
        try {
            AppManager.getInstance().removeActivity(this);
        } catch (Exception ignored) {
        }
        if (selectImageManager != null) selectImageManager.clearCallbacks();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppSettings.getInstance().isDefaultOff()) {
            FloatingView.get().attach(this);
        }
    }

    protected void screenOrientation() {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Shows the error in two places: as a toast, and, when the layout has an empty view, as that
     * view's message with a retry button. The retry button switches the view back to loading and
     * calls getNetData again.
     */
    public void setRetryView(NetError x) {
        toast(x.getMessage());
        if (emptyView != null) {
            emptyView.show(false, x.getMessage(), null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyView.show(true);
                    getNetData();
                }
            });
        }
    }

    public abstract void getNetData();

    public <T> FlowableTransformer<T, T> showDialog(final Boolean needLogin, final String tips) {
        return new LoadingTransformer<>(this, needLogin, tips);
    }

    public void showLoading() {
        if (emptyView != null)
            emptyView.show(true);
    }

    public void showNothing() {
        if (nothingView != null) {
            nothingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The night mode is an app-wide default in AppCompatDelegate, not limited to this screen.
     * recreate rebuilds this activity so the new mode takes effect here at once.
     */
    public void useDayNight(boolean isNight) {

        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        recreate();

    }
}
