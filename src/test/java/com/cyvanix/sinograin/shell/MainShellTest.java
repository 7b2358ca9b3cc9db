/*
 * Tests the main screen reached through a real login, using `AccountTest.login` followed by
 * opening the started screen. They cover the tab fragments, the per-user database, the chat SDK
 * sign-in, the message badge, tab switching and double-back exit. They also cover the update
 * check, the home sections and where their taps lead, setting a unit for a user who has none, and
 * the message list. Some tests change the backend's seed or state and then open a fresh
 * `MainActivity` to see the new server answers. The `main` helper is reused by `MineTest`.
 */
package com.cyvanix.sinograin.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.company.activity.ChangeUnitActivity;
import com.cyvanix.sinograin.room.database.UserDataBase;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.MainActivity;
import com.cyvanix.sinograin.ui.activity.MessageActivity;
import com.cyvanix.sinograin.ui.activity.MineSetActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.cyvanix.sinograin.ui.fragment.HomeFragment;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;
import com.cyvanix.sinograin.ui.fragment.WebFragment;
import com.cyvanix.sinograin.ui.fragment.UserInfoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main shell, update check, Home, my unit, messages. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    static MainActivity main(String user, String password) {
        // Permissions are granted before logging in, so the main screen that follows runs with
        // them.
        Ui.grantAll();
        return Ui.open(Ui.next(AccountTest.login(user, password)));
    }

    @Test
    public void mainSignsInToImShowsTheBadgeSwitchesTabsAndExitsOnSecondBack() {
        MainActivity main = main("u1", "p1");
        // All four tab fragments must be in the fragment manager at once.
        for (Class<? extends Fragment> tab : java.util.Arrays.asList(HomeFragment.class, MissionFragment.class, UserInfoFragment.class, WebFragment.class)) {
            assertTrue(main.getSupportFragmentManager().getFragments().contains(main.findFragment(tab)));
        }
        // The database file is named after the login user: "u1" gives "User_u1.db".
        assertEquals("User_u1.db", UserDataBase.getInstance().getOpenHelper().getDatabaseName());
        // The chat SDK must finish logging in as the same user, and a non-empty signature must be
        // stored under "tuikit_login_usersig".
        Ui.until(() -> "u1".equals(V2TIMManager.getInstance().getLoginUser()));
        assertFalse(SharedPref.getInstance(main).getString("tuikit_login_usersig", "").isEmpty());
        TextView badge = main.findViewById(R.id.editText_dingding);
        // The badge must show "2" and be visible. The test waits for both, because the count
        // arrives asynchronously.
        Ui.until(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        // Choosing the mine tab shows `UserInfoFragment` and hides `HomeFragment`. Tabs switch by
        // hiding and showing fragments, and all of them stay in the manager.
        Ui.click(main, R.id.home_bottom_tab_mine_ll);
        Fragment mine = main.findFragment(UserInfoFragment.class);
        assertFalse(mine.isHidden());
        assertTrue(main.findFragment(HomeFragment.class).isHidden());

        // The first back press only toasts and keeps the activity. The second back press finishes
        // it.
        main.onBackPressed();
        Ui.waitToast("再按一次退出应用");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckIsSilentForTheSameVersionAndOffersANewerOne() {
        MainActivity main = main("u1", "p1");
        MineSetActivity settings = Ui.open(new Intent(main, MineSetActivity.class));
        // The settings screen shows "v1.0". Checking for updates against the same server version
        // gives a toast and no dialog.
        assertEquals("v1.0", Ui.text(settings.getWindow().getDecorView(), R.id.tv_info));
        Ui.click(settings, R.id.re_update);
        Ui.waitToast("当前已是最新版本");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's app version to "9999" makes a newly opened main screen offer an
        // update. Its positive button starts an intent whose data is the download URL.
        BackendServer.state().seed.getAsJsonObject("appVersion").addProperty("version", "9999");
        MainActivity again = Ui.open(new Intent(main, MainActivity.class));
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本升级", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("http://portal.example/download/app.apk", Ui.next(again).getDataString());
    }

    @Test
    public void homeShowsItsSectionsAndRoutesTaps() {
        MainActivity main = main("u1", "p1");
        Ui.waitShown(main, "学习：粮库消防安全基础");
        Ui.waitShown(main, "消防");
        // For u1, who has a unit, the advertisement is shown and the set-unit bar (`ll_all`) is
        // gone. The u2 test below covers the opposite case.
        Ui.until(() -> main.findViewById(R.id.iv_advertisement).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_all).getVisibility());
        // The banner's first child is its `ViewPager`. The test waits until its adapter exists and
        // reports 7 pages.
        androidx.viewpager.widget.ViewPager banners = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        Ui.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 7);
        ((SmartRefreshLayout) main.findFragment(HomeFragment.class).requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        // After a pull-to-refresh, the project pager's page at position 1 is found by the tag
        // `FragmentPagerAdapter` gives its pages ("android:switcher:" plus the pager id, then ":"
        // and the position).
        Ui.waitShown(main.findFragment(HomeFragment.class).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_project + ":1").requireView(), "电气火灾预防");

        Ui.tap(main, "学习：粮库消防安全基础");
        Intent course = Ui.next(main);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course row passes course id 1 as the int extra "cid".
        assertEquals(1, course.getIntExtra("cid", 0));
        Ui.tap(main, "学习地图");
        // The study-map URL ends with "uid=1", the logged-in user's id.
        assertTrue(Ui.next(main).getStringExtra("artical_url").endsWith("uid=1"));
        Ui.click(main, R.id.btn_head_msg);
        assertEquals(MessageActivity.class.getName(), Ui.next(main).getComponent().getClassName());
    }

    @Test
    public void userWithoutUnitSetsItFromTheHomeBar() {
        MainActivity main = main("u2", "p2");
        // u2 has no unit, so the set-unit bar becomes visible.
        Ui.until(() -> main.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE);
        Ui.click(main, R.id.btn_goTOSet);
        ChangeUnitActivity unit = Ui.open(Ui.next(main));

        // Submitting with no company chosen is refused with a toast. `Ui.settle()` then lets that
        // settle before the pickers are used.
        Ui.click(unit, R.id.btn_up);
        Ui.waitToast("请选择公司名称！");
        Ui.settle();
        Ui.tap(unit, "选择公司名称");
        // The first "确定" closes the company picker, after which "第一直属库" is shown. The second "确定"
        // confirms that choice.
        Ui.tap(unit, "确定");
        Ui.waitShown(unit, "第一直属库");
        Ui.tap(unit, "确定");
        Ui.click(unit, R.id.btn_up);
        Ui.until(unit::isFinishing);
        // The server stores company and depot joined as one department string, "华北分公司第一直属库".
        assertEquals("华北分公司第一直属库", BackendServer.state().user(2).get("department").getAsString());

        // A fresh main screen for u2 now hides the set-unit bar.
        MainActivity again = Ui.open(new Intent(main, MainActivity.class));
        Ui.waitShown(again, "消防");
        assertEquals(View.GONE, again.findViewById(R.id.ll_all).getVisibility());
    }

    @Test
    public void messagesPageAndOpenTheirLinks() {
        MainActivity main = main("u1", "p1");
        MessageActivity messages = Ui.open(new Intent(main, MessageActivity.class));
        Ui.waitShown(messages, "五一假期安排");
        // Tapping a message opens its link in `WebDetailActivity` through the "artical_url" extra.
        Ui.tap(messages, "您有新的培训任务：年度安全生产培训");
        Intent page = Ui.next(messages);
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://portal.example/notice/2.html", page.getStringExtra("artical_url"));
    }
}
