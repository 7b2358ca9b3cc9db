/*
 * Hosts the app's four bottom-tab fragments and runs its start-up work. initData registers an
 * UpdatePresenter factory, requests storage and phone-state permissions, and builds or restores
 * the fragments. It then asks the main presenter for data, runs a silent update check and checks
 * the stored TUIKit sign-in data. checkTUIKitLogin either logs in to TUIKit or asks the presenter
 * for a new UserSig; handleUserSigInfo stores the reply and runs the check again. currentTabIndex
 * is shared by tab clicks, switchTab, Back handling and the icon refresh, and is saved and
 * restored under "position". EventBus events switch day/night mode and drive the two-press exit.
 */
package com.cyvanix.sinograin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.ActivityMvpView;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.event.BooleanEvent;
import com.cyvanix.sinograin.event.LoginEvent;
import com.cyvanix.sinograin.event.SelectionEvent;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.UpGradleModel;
import com.cyvanix.sinograin.model.UserSigInfoData;
import com.cyvanix.sinograin.presenter.MainPresenter;
import com.cyvanix.sinograin.presenter.UpdatePresenter;
import com.cyvanix.sinograin.room.database.UserDataBase;
import com.cyvanix.sinograin.session.MessageBadgeManager;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.ui.fragment.HomeFragment;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;
import com.cyvanix.sinograin.ui.fragment.UserInfoFragment;
import com.cyvanix.sinograin.ui.fragment.WebFragment;
import com.cyvanix.sinograin.util.AppDialogs;
import com.cyvanix.sinograin.util.AppManager;
import com.cyvanix.sinograin.util.AppUtils;
import com.cyvanix.sinograin.util.ResUtils;
import com.cyvanix.sinograin.util.StatusBarUtils;
import com.cyvanix.sinograin.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives switchTab calls from HomeFragment through TabSwitchListener.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements HomeFragment.TabSwitchListener {

    private UpdatePresenter updatePresenter;


    LinearLayout home_bottom_tab_ll;
    LinearLayout home_bottom_tab_shouye_ll;
    ImageView home_bottom_tab_shouye_iv;
    LinearLayout home_bottom_tab_renwu_ll;
    ImageView home_bottom_tab_renwu_iv;
    LinearLayout home_bottom_tab_shequ_ll;
    ImageView home_bottom_tab_shequ_iv;
    LinearLayout home_bottom_tab_mine_ll;
    ImageView home_bottom_tab_mine_iv;
    FrameLayout fragmentGroup;

    /**
     * Index of the visible fragment: 0 shouye, 1 renwu, 2 mine, 3 shequ, in the same order as the
     * fragments array.
     */
    private int currentTabIndex = 0;
    /**
     * Filled only by initFragments, so the tab listeners and switchTab depend on it having run;
     * each slot is read both as the fragment to show and as the one to hide.
     */
    private BaseStateFragment[] fragments = new BaseStateFragment[4];

    /**
     * Resets all four icons first, so at most one selected icon shows; an index outside 0..3
     * leaves every icon unselected. Index 2 maps to the mine icon and 3 to shequ.
     */
    private void updateTabIcons() {
        resetTabIcons();
        if (currentTabIndex == 0) {
            home_bottom_tab_shouye_iv.setImageResource(R.mipmap.home_tab_shouye_selected);
        } else if (currentTabIndex == 1) {
            home_bottom_tab_renwu_iv.setImageResource(R.mipmap.home_tab_renwu_selected);
        } else if (currentTabIndex == 2) {
            home_bottom_tab_mine_iv.setImageResource(R.mipmap.home_tab_mine_selected);
        } else if (currentTabIndex == 3) {
            home_bottom_tab_shequ_iv.setImageResource(R.mipmap.home_tab_shequ_selected);
        }

    }

    // Sets every bottom tab back to its unselected icon
    private void resetTabIcons() {
        home_bottom_tab_shouye_iv.setImageResource(R.mipmap.home_tab_shouye_normal);
        home_bottom_tab_renwu_iv.setImageResource(R.mipmap.home_tab_renwu_normal);
        home_bottom_tab_shequ_iv.setImageResource(R.mipmap.home_tab_shequ_normal);
        home_bottom_tab_mine_iv.setImageResource(R.mipmap.home_tab_mine_normal);
    }


    /**
     * Hands the event flag straight to useDayNight; POSTING runs it on whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void changeDayNight(BooleanEvent booleanEvent) {
        useDayNight(booleanEvent.flag);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void changeLogin(LoginEvent loginEvent) {
    }


    /**
     * Only selection 2 calls exit(); any other value, such as the 1 that Back posts on the shequ
     * tab, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void exitEvent(SelectionEvent selectionEvent) {
        if (selectionEvent.getSelection() == 2) {
            exit();
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Set in the constructor because the factory built in initData reads this field when create()
     * runs, so it must already be non-null then.
     */
    private UpdatePresenter.UpdateView updateView;

    public MainActivity() {
        updateView = new UpdateViewImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {

        // Must be registered with addPFactory before getSingleP(UpdatePresenter.class) below,
        // which obtains the presenter through it; it wires the presenter to updateView and the
        // production API service.
        cn.droidlover.xdroidmvp.mvp.PresentFactory<UpdatePresenter> factory = new cn.droidlover.xdroidmvp.mvp.PresentFactory<UpdatePresenter>() {
            @Override
            public UpdatePresenter create() {
                return new UpdatePresenter(updateView, ApiServiceProvider.getInstance().getProdService());
            }
        };
        addPFactory(UpdatePresenter.class, factory);

        // Obtains the database singleton during start-up; the returned instance is not kept.
        UserDataBase.getInstance();

        requestPermissions();

        updatePresenter = getSingleP(UpdatePresenter.class);
        initFragments(savedInstanceState);
        // Uses getP(), the MainPresenter returned by newP().
        getNetData();
        // Passes the installed app version; UpdateViewImpl.showUpdate is the view callback that
        // opens the upgrade dialog.
        updatePresenter.checkUpdateSilently(AppUtils.getAppVersion(this));

        checkTUIKitLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 refreshes the icons; other results go to super and are otherwise
        // ignored.
        if (requestCode == 100) {
            updateTabIcons();
        }
    }

    @Override
    public void getNetData() {
        // An absent login_user yields an empty string, which is still passed on, with a
        // single-space second argument.
        String login_user = SharedPref.getInstance(context).getString("login_user", "");
        getP().placeholder(login_user, " ");
    }

    /**
     * View side of UpdatePresenter; showUpdate opens the upgrade dialog using the activity's
     * context.
     */
    private class UpdateViewImpl extends ActivityMvpView<UpdatePresenter> implements UpdatePresenter.UpdateView {

        public UpdateViewImpl(BaseActivity context) {
            super(context);
        }

        @Override
        public void showUpdate(UpGradleModel updateApkInfo) {
            AppDialogs.showUpgradeDialog(updateApkInfo, MainActivity.this.context);
        }
    }

    /**
     * Time of the last Back press that showed the hint. It starts at 0, so the first press always
     * toasts instead of exiting.
     */
    private long lastBackPressTime;

    /**
     * A press more than 2000 ms after the recorded one shows the toast and restarts the window; a
     * press inside it exits through AppManager. Example: a press at 10000 ms toasts and records
     * 10000; a press at 11500 gives a gap of 1500, not over 2000, so the app exits, while one at
     * 12500 would give 2500 and toast again.
     */
    public void exit() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            toast("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp(context);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // On the shequ tab Back posts SelectionEvent(1) instead of exiting; WebFragment goes back in
        // its history or posts 2, which exitEvent turns into exit().
        if (currentTabIndex == 3) {
            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new SelectionEvent(1));
        } else {
            exit();
        }
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the message badge every time the activity comes back to the foreground.
        MessageBadgeManager.getInstance().refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back by initFragments as the starting tab when the activity is recreated.
        outState.putInt("position", currentTabIndex);
    }


    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }


    /**
     * Uses the stored login_user and UserSig. An empty login_user skips the SDK call and only
     * logs; the SDK's success and failure are both only logged.
     */
    public void loginTUIKit() {
        int tuiKitLoginAppId = SharedPref.getInstance(context).getInt("tuikit_login_appid", 0);
        String tuiKitLoginUserSig = SharedPref.getInstance(context).getString("tuikit_login_usersig", "");

        String loginUser = SharedPref.getInstance(context).getString("login_user", "");
        if (!TextUtils.isEmpty(loginUser)) {
            TUIKit.login(loginUser, tuiKitLoginUserSig, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e("腾讯云TUIKit登录操作", "调用SDK登录方法，登录失败：" + errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    Log.e("腾讯云TUIKit登录操作", "调用SDK登录方法，登录成功");
                }
            });
        } else {
            Log.e("腾讯云TUIKit登录操作", "用户ID为空，无法登录");
        }
    }


    /**
     * Stores the app id and UserSig only when the id is non-zero and the sig non-empty, and
     * otherwise stores 0 and an empty string. Either way it then runs checkTUIKitLogin, which
     * reads the stored values from SharedPref again to choose between logging in and another
     * request.
     */
    public void handleUserSigInfo(UserSigInfoData userSigInfoData) {
        int appId = userSigInfoData.getAppId();
        String userSigInfo = userSigInfoData.getUserSig();
        if (appId != 0 && !TextUtils.isEmpty(userSigInfo)) {
            UserSession.getInstance().saveUserSig(appId, userSigInfo);
        } else {
            UserSession.getInstance().saveUserSig(0, "");
        }

        checkTUIKitLogin();
    }


    @Override
    public void switchTab(int tab) {
        if (1 == tab) {
            showHideFragment(fragments[1], fragments[currentTabIndex]);
            ((MissionFragment) fragments[1]).selectPage(0);
            currentTabIndex = 1;
            updateTabIcons();
        } else if (2 == tab) {
            showHideFragment(fragments[1], fragments[currentTabIndex]);
            ((MissionFragment) fragments[1]).selectPage(2);
            currentTabIndex = 1;
            updateTabIcons();
        }
    }

    /**
     * Each listener shows its target, hides fragments[currentTabIndex] while it still names the
     * old tab, then updates the index and icons. Tapping the active tab passes the same fragment
     * as both arguments.
     */
    private void setTabClickListeners() {
        home_bottom_tab_shouye_ll.setOnClickListener(v -> {
            showHideFragment(fragments[0], fragments[currentTabIndex]);
            currentTabIndex = 0;
            updateTabIcons();
        });
        home_bottom_tab_renwu_ll.setOnClickListener(v -> {
            showHideFragment(fragments[1], fragments[currentTabIndex]);
            currentTabIndex = 1;
            updateTabIcons();
        });
        home_bottom_tab_mine_ll.setOnClickListener(v -> {
            showHideFragment(fragments[2], fragments[currentTabIndex]);
            currentTabIndex = 2;
            updateTabIcons();
        });
        home_bottom_tab_shequ_ll.setOnClickListener(v -> {
            showHideFragment(fragments[3], fragments[currentTabIndex]);
            currentTabIndex = 3;
            updateTabIcons();
        });
    }

    /**
     * A saved "position" restores the tab index. If a HomeFragment is already attached, the four
     * existing fragments are looked up by class and reused rather than added again. Otherwise four
     * new ones are loaded into fragmentGroup with index 0 shown.
     */
    private void initFragments(Bundle bundle) {

        if (bundle != null) {
            currentTabIndex = bundle.getInt("position");
        }
        setTabClickListeners();

        StatusBarUtils.setStatusBar(this, ResUtils.getColorById(R.color.status_bar_bg), true);

        HomeFragment firstFragment = findFragment(HomeFragment.class);
        if (firstFragment == null) {
            fragments[0] = new HomeFragment();
            fragments[1] = new MissionFragment();
            fragments[2] = new UserInfoFragment();
            fragments[3] = new WebFragment();

            loadMultipleRootFragment(R.id.fragmentGroup, 0, fragments[0],
                    fragments[1],
                    fragments[2],
                    fragments[3]);
        } else {
            fragments[0] = firstFragment;
            fragments[1] = findFragment(MissionFragment.class);
            fragments[2] = findFragment(UserInfoFragment.class);
            fragments[3] = findFragment(WebFragment.class);

            // Only the restore branch refreshes the icons, so they match the restored
            // currentTabIndex.
            updateTabIcons();
        }
    }

    private void requestPermissions() {
        // RxPermissions emits one Boolean for all three permissions, true only if all are granted;
        // a denial just shows a toast and start-up continues.
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtils.showToast("权限失败");
                        }
                    }
                });

    }


    /**
     * Also re-fetches when no save time is stored. The limit 1000L*60*60*24*179 is 15,465,600,000
     * ms, computed as a long so it cannot overflow int. Example: a sig saved 180 days ago is
     * 15,552,000,000 ms old, past the limit, so loadUserSig runs instead of login.
     */
    private void checkTUIKitLogin() {
        int tuiKitLoginAppId = SharedPref.getInstance(context).getInt("tuikit_login_appid", 0);
        String tuiKitLoginUserSig = SharedPref.getInstance(context).getString("tuikit_login_usersig", "");
        long saveDataTime = SharedPref.getInstance(context).getLong("tuikit_login_data_time", 0L);
        // The sig is masked as *** in the log; only whether it is empty is visible.
        Log.e("checkOrLoginTUIKit", "saveDataTime：" + saveDataTime + " tuiKitLoginAppId：" + tuiKitLoginAppId + " ；tuiKitLoginUserSig：" + (TextUtils.isEmpty(tuiKitLoginUserSig) ? "" : "***"));

        //如果存储数据为空，或存储时间达到179天，重新获取UserSig
        if ((tuiKitLoginAppId == 0 || TextUtils.isEmpty(tuiKitLoginUserSig)) || (saveDataTime == 0 || (System.currentTimeMillis() - saveDataTime) >= 1000L * 60 * 60 * 24 * 179)) {
            Log.e("需要的数据为空 或 数据过期了", "重新获取");
            getP().loadUserSig();
        } else {
            Log.e("数据不为空", "且数据未过期");
            //如果都不满足，进行登录
            loginTUIKit();
        }
    }


}
