/*
 * Walks the app screen by screen under Robolectric. start builds each activity. settle runs the
 * activity's looper and grants the permissions it asks for until another activity of the app is
 * started. show prints the visible texts and saves a PNG of the screen. When a screen starts
 * nothing by itself, actAsUser does the welcome and login taps. The walk ends after twelve screens
 * or when no activity with a component is started.
 */
package com.cyvanix.sinograin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start: runs the app under Robolectric as a device would, from the launcher activity (with the
 * backend stand-in that TestApp starts), following each activity it starts. Each screen's visible
 * texts are printed and a PNG of it is written to target/screens. Where a screen waits for the user,
 * it acts as one: it turns the guide to its last page and taps Start, and logs in when
 * -Duser=... -Dpassword=... are given.
 * Run: mvn -B test -Dtest=StartApp [-Duser=u1 -Dpassword=p1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Screens are numbered from 1, and the walk stops at 12 even if the screens keep starting
        // one another.
        for (int step = 1; screen != null && step <= 12; step++) {
            // settle runs before show, so the picture holds the screen after its delayed work and
            // its permission answers.
            Intent next = settle(app, screen);
            show(step, screen);
            // MainActivity's tabs are visited only when it started nothing, and their files share
            // this step number.
            if (next == null && screen.getClass().getSimpleName().equals("MainActivity")) {
                showTabs(app, screen, step);
            }
            if (next == null) {
                next = actAsUser(app, screen);
            }
            if (next == null || next.getComponent() == null) {
                System.out.println("== no further screen is started");
                break;
            }
            // The class comes from the started intent's component, and asSubclass throws if it is
            // not an Activity. The new screen is built with the intent, so it gets the intent's
            // extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /** Grants what the screen asks for and runs its main looper for a few seconds, until it starts another activity. */
    private Intent settle(Application app, Activity screen) throws InterruptedException {
        // Requests are compared by identity, so each request is answered once even though
        // getLastRequestedPermission keeps returning it.
        ShadowActivity.PermissionsRequest answered = null;
        // Runs 60 rounds, each advancing the looper by 100 ms and sleeping 100 ms of real time so
        // that replies from other threads can arrive. This gives about 6 s before null is
        // returned.
        for (int i = 0; i < 60; i++) {
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("   (grants " + Arrays.toString(request.requestedPermissions) + ")");
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                // Every permission asked for is reported back as PERMISSION_GRANTED.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Intent next = nextStarted(app, screen);
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return null;
    }

    /** The next screen of this app that was started (the system's permission dialog is answered in settle). */
    private Intent nextStarted(Application app, Activity screen) {
        // Reads the screen's own queue first, then the application's, which holds starts made
        // through the application context. getNextStartedActivity removes the intent it returns.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        // An intent with no component goes to the system. It is logged and dropped, so settle
        // keeps waiting for a screen of the app.
        if (next != null && next.getComponent() == null) {
            System.out.println("   (asks the system: " + next.getAction() + " " + next.getData() + ")");
            return null;
        }
        return next;
    }

    /** The main screen's other tabs, as a user taps them (Mission, Mine, Community). */
    private void showTabs(Application app, Activity main, int step) throws Exception {
        // Each tab is clicked, settled and pictured under its resource entry name, e.g.
        // 05-MainActivity-home_bottom_tab_mine_ll.png for step 5.
        int[] tabs = {R.id.home_bottom_tab_renwu_ll, R.id.home_bottom_tab_mine_ll, R.id.home_bottom_tab_shequ_ll};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle(app, main);
            show(step, main, main.getResources().getResourceEntryName(tab));
        }
    }

    private Intent actAsUser(Application app, Activity screen) throws InterruptedException {
        String name = screen.getClass().getSimpleName();
        if (name.equals("WelcomeActivity")) {
            ViewPager pager = screen.findViewById(R.id.viewPager);
            // Jumps to the last page without animation, e.g. to index 2 of 3 pages, before Start
            // is tapped.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            screen.findViewById(R.id.btnStart).performClick();
        } else if (name.equals("eastLoginActivity") && System.getProperty("user") != null) {
            ((EditText) screen.findViewById(R.id.etUserName)).setText(System.getProperty("user"));
            ((EditText) screen.findViewById(R.id.etUserPasswd)).setText(System.getProperty("password", ""));
            // Login is tried only when -Duser is given; without -Dpassword the password field is
            // left empty.
            screen.findViewById(R.id.qmrbLogin).performClick();
        } else {
            return null;
        }
        // The screen reached by acting is settled like any other, and whatever it starts becomes
        // the next screen.
        return settle(app, screen);
    }

    private void show(int step, Activity screen) throws Exception {
        show(step, screen, "");
    }

    private void show(int step, Activity screen, String part) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        String name = screen.getClass().getSimpleName() + (part.isEmpty() ? "" : "-" + part);
        System.out.println("== screen " + step + ": " + name);
        System.out.println(texts);
        // A root that is not laid out has width or height 0, so 480 x 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", step, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    private void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText falls back to its hint, which may be null; the next check allows
            // for that.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.append("   ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
