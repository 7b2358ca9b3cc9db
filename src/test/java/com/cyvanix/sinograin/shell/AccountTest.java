/*
 * Tests for the login screen against the in-process backend. They cover enabling the login button,
 * the session values a successful login stores, the server's error message, the privacy link, and
 * the forgotten-password flow (phone, SMS code, new password). The flow is closed by logging in
 * with the new password. The package-visible `login` helper is also used by other test classes to
 * reach the main screen.
 */
package com.cyvanix.sinograin.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import backend.BackendServer;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.ForgetCodeActivity;
import com.cyvanix.sinograin.ui.activity.ForgetNewPasswordActivity;
import com.cyvanix.sinograin.ui.activity.ForgetPasswordActivity;
import com.cyvanix.sinograin.ui.activity.MainActivity;
import com.cyvanix.sinograin.ui.activity.WebStudyMapActivity;
import com.cyvanix.sinograin.ui.activity.eastLoginActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in, privacy policy, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Types both fields and presses login without waiting. Each caller then waits for whichever
     * outcome it expects, either a started screen or a toast.
     */
    static eastLoginActivity login(String user, String password) {
        eastLoginActivity login = Robolectric.buildActivity(eastLoginActivity.class).setup().get();
        Ui.type(login, R.id.etUserName, user);
        Ui.type(login, R.id.etUserPasswd, password);
        Ui.click(login, R.id.qmrbLogin);
        return login;
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        eastLoginActivity login = Robolectric.buildActivity(eastLoginActivity.class).setup().get();
        Ui.type(login, R.id.etUserName, "u1");
        // With only the user name typed, the login button is disabled. Typing the password enables
        // it.
        assertFalse(login.findViewById(R.id.qmrbLogin).isEnabled());
        Ui.type(login, R.id.etUserPasswd, "p1");
        assertTrue(login.findViewById(R.id.qmrbLogin).isEnabled());
        Ui.click(login, R.id.qmrbLogin);
        assertEquals(MainActivity.class.getName(), Ui.next(login).getComponent().getClassName());
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        // A successful login stores the user name, user id, real name and token in `SharedPref`.
        assertEquals("u1", pref.getString("login_user", null));
        assertEquals("1", pref.getString("login_uid", null));
        assertEquals("张三", pref.getString("login_realName", null));
        // The stored token must be a key in the server's token map, mapped to user id 1. This ties
        // the saved session to the server side.
        assertEquals(Integer.valueOf(1), BackendServer.state().tokens.get(pref.getString("login_token", null)));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        eastLoginActivity login = login("u1", "bad");
        Ui.waitToast("用户名或密码错误");
        // On failure no screen is started, the login screen stays open and no token is stored.
        assertNull(Ui.nextNow(login));
        assertFalse(login.isFinishing());
        assertNull(SharedPref.getInstance(login).getString("login_token", null));
    }

    @Test
    public void privacyLinkLoadsThePolicyPage() {
        eastLoginActivity login = Robolectric.buildActivity(eastLoginActivity.class).setup().get();
        Ui.click(login, R.id.screat);
        Intent intent = Ui.next(login);
        assertEquals("隐私政策", intent.getStringExtra("artical_title"));
        WebStudyMapActivity page = Ui.open(intent);
        FrameLayout container = page.findViewById(R.id.fr_web_container);
        // The `WebView` is read as the first child of the last `FrameLayout` added to the web
        // container.
        WebView web = (WebView) ((FrameLayout) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        assertEquals("http://portal.example/privacy/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        eastLoginActivity login = Robolectric.buildActivity(eastLoginActivity.class).setup().get();
        Ui.click(login, R.id.toFrogetPassword);
        ForgetPasswordActivity phone = Ui.open(Ui.next(login));
        Ui.type(phone, R.id.et_phonenumber, "13800000001");
        Ui.click(phone, R.id.qmrb_next);
        ForgetCodeActivity code = Ui.open(Ui.next(phone));

        // `lastCode` returns the code the backend recorded for this phone. The wrong code is
        // whichever fixed string differs from it, so it can never match by chance. For example, if
        // "000000" was sent, "111111" is typed.
        String sent = BackendServer.lastCode("13800000001");
        enterCode(code, "000000".equals(sent) ? "111111" : "000000");
        Ui.waitToast("验证码错误");
        assertNull(Ui.nextNow(code));

        enterCode(code, sent);
        ForgetNewPasswordActivity reset = Ui.open(Ui.next(code));
        // The new-password box on the reset screen uses the `et_phonenumber` id.
        Ui.type(reset, R.id.et_phonenumber, "newpass1");
        Ui.click(reset, R.id.qmrb_next);
        Ui.waitToast("密码修改成功，请重新登录！");
        assertTrue(reset.isFinishing());

        // Logging in with "newpass1" must start the next screen, which proves the password really
        // changed on the server.
        Ui.next(login("u1", "newpass1"));
    }

    /**
     * Each `setText` replaces the whole box with one character, so the code screen sees the digits
     * as a series of separate text changes. The final `Ui.until` with a condition that is already
     * true lets posted work run before the caller checks the result.
     */
    private static void enterCode(ForgetCodeActivity code, String digits) {
        EditText box = code.findViewById(R.id.et_code);
        for (char c : digits.toCharArray()) box.setText(String.valueOf(c));
        Ui.until(() -> true);
    }
}
