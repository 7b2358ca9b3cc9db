/*
 * Runs the splash screen. On start it asks for storage and phone-state permissions, and only after
 * a grant does it start a countdown that sends the user to the welcome, login or main screen. A
 * denial leads to a second check of whether Android would still show its permission prompt, which
 * decides between a dialog that asks again and one that only closes the app. The countdown's
 * Disposable is shared between the timer and the skip button, so a tap both navigates and stops
 * the timer. navigateNext() ends with finish(), so whichever path reaches it first closes the
 * splash.
 */
package com.cyvanix.sinograin.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.util.StringUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    TextView tvSplashSecond;
    LinearLayout allSplashButton;
    /**
     * Stays null until permissions are granted and the countdown starts; onClick() uses it to stop
     * the timer.
     */
    private Disposable countdownDisposable;

    /**
     * Skip handler for the button. It navigates first and then disposes the timer, so no later
     * tick can call navigateNext() a second time; any exception from either step is swallowed and
     * the tap does nothing further.
     */
    public void onClick() {
        try {
            navigateNext();
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.splach_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestPermissions();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void onBackPressedSupport() {
        // 按返回键禁用返回
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The full-screen flag and translucent status bar are applied before super.onCreate(), so
        // the window is configured before the base class sets up its content.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
    }

    private void requestPermissions() {
        // RxPermissions' request() emits true only when all three permissions are granted; any
        // refusal delivers false to the branch below.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startCountdown();
                } else {
                    // 拒绝权限询问
                    getRxPermissions().shouldShowRequestPermissionRationale(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean secondGranted) throws Exception {
                                    if (secondGranted) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                                        dialog.setTitle("提醒").
                                                setMessage("亲，同意了权限才能更好的使用软件哦,由于本应用需要基本权限不被允许，本应用将不能运行,请点击确定同意权限申请！").
                                                setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        finish();
                                                    }
                                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Calling requestPermissions() again restarts the
                                                // whole flow, so a grant on this second attempt
                                                // starts the countdown as usual.
                                                requestPermissions();
                                            }
                                        }).
                                                show();
                                    } else {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                                        dialog.setTitle("提醒").
                                                setMessage("亲，同意了权限才能更好的使用软件哦,由于本应用需要基本权限不被允许,本应用将不能运行，请到设置页面，打开相应权限！").
                                                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        finish();
                                                    }
                                                }).
                                                show();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An error from the rationale check only shows a toast; the
                                    // splash then stays open with neither a dialog nor a
                                    // countdown.
                                    toast(throwable.getMessage());
                                }
                            });
                }
            }
        });

    }

    private void navigateNext() {

        // The welcome flag is checked first, so until it is set the user goes to WelcomeActivity
        // even with a saved token; after that, a missing or empty login_token leads to login and
        // any other value to the main screen.
        if (!cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).getBoolean("alreadyShowWelcom", false)) {
            startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
        } else {
            if (StringUtils.isNullOrEmpty(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).getString("login_token", (String) null))) {
                cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                navigator.to(eastLoginActivity.class);
                navigator.launch();
            } else {
                cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                navigator.to(MainActivity.class);
                navigator.launch();
            }
        }
        // Every branch ends here, which removes the splash from the back stack.
        finish();
    }


    private void startCountdown() {
        // Ticks start at once and then come every second; bindToLifecycle ties the stream to this
        // activity's lifecycle, and observeOn(mainThread) lets the consumer update the TextView.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns the tick count into a remaining value: ticks 0, 1, 2 become 3, 2,
                        // 1.
                        return 3 - aLong;
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The label shows one less than the mapped value, floored at zero, so 3,
                        // 2, 1 display as "2s", "1s", "0s", and later ticks keep showing "0s".
                        long shown = aLong - 1;
                        if (shown < 0) shown = 0L;
                        tvSplashSecond.setText(shown + "s");

                        // Navigation fires on the third tick, about two seconds after start, when
                        // the label reads "0s"; later ticks map to 0 or below and never equal 1,
                        // so they do not navigate again.
                        if (aLong == 1) {
                            navigateNext();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

}
