/*
 * Tests the splash screen's routing. With all permissions granted, a first launch goes to the
 * three-page guide and then to login, while a later launch skips the guide. A stored token sends
 * the splash to the main screen. When permissions are denied, only a dialog appears. The tests
 * share `SharedPref` state within a run: the guide's seen flag written by the first launch is what
 * makes the second splash skip it.
 */
package com.cyvanix.sinograin.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.MainActivity;
import com.cyvanix.sinograin.ui.activity.SplashActivity;
import com.cyvanix.sinograin.ui.activity.WelcomeActivity;
import com.cyvanix.sinograin.ui.activity.eastLoginActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The splash asks for permissions, counts down, shows the guide once, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void firstLaunchShowsTheGuideThenLoginAndTheSecondSkipsIt() {
        // Permissions are granted before the splash is built, so its permission check passes and
        // the countdown can run.
        Ui.grantAll();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = Ui.next(splash);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
        // The splash finishes itself once it hands over to the guide.
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = Ui.open(guide);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page (index 2 of 3) without animation before pressing the start
        // button.
        pager.setCurrentItem(2, false);
        Ui.click(welcome, R.id.btnStart);
        assertEquals(eastLoginActivity.class.getName(), Ui.next(welcome).getComponent().getClassName());

        // A second splash in the same test goes straight to login. The guide is skipped because it
        // has been seen, and no token is stored.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(eastLoginActivity.class.getName(), Ui.next(again).getComponent().getClassName());
    }

    @Test
    public void storedLoginTokenOpensMain() {
        Ui.grantAll();
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putBoolean("alreadyShowWelcom", true);
        // The token "t" is enough for the splash to choose `MainActivity` when the guide has
        // already been seen.
        pref.putString("login_token", "t");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Ui.next(splash).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsShowTheDialogAndNoCountdown() {
        // No permissions are granted here, so the splash records a permission request, which the
        // test answers.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The result array is sized to the request, so every requested permission is answered as
        // denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        com.cyvanix.sinograin.Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("亲，同意了权限才能更好的使用软件哦"));
        // The main looper's clock is advanced by 5 seconds. The splash must still not be
        // finishing, which shows that denial started no countdown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertFalse(splash.isFinishing());
    }
}
