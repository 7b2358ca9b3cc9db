/*
 * Robolectric tests that drive the main activity's two web-backed screens through their JavaScript
 * bridges and check the intents and URLs that result. The first test opens the study map, calls
 * the "common" bridge object to open a category's course list, taps a course, and then pauses and
 * resumes the map. The second test checks the community tab's URL, sends a publish message through
 * the bridge, posts a PageEvent on the bus, and presses back twice.
 */
package com.cyvanix.sinograin.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.bridge.web.JsBridgeHandler;
import com.cyvanix.sinograin.event.PageEvent;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.MainActivity;
import com.cyvanix.sinograin.ui.activity.PostWeiBoActivity;
import com.cyvanix.sinograin.ui.activity.StudyMapActivity;
import com.cyvanix.sinograin.ui.activity.WebStudyMapActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ycbjie.webviewlib.X5WebView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The study map page and its bridge, the community tab (back there, told of a new post). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void studyMapPageOpensTheCategoryCoursesThroughTheBridge() {
        MainActivity main = MainShellTest.main("u1", "p1");
        Ui.tap(main, "学习地图");
        // Ui.next gives the intent that main started, so the map screen is built from exactly what
        // the tap launched.
        ActivityController<WebStudyMapActivity> mapScreen = Robolectric.buildActivity(WebStudyMapActivity.class, Ui.next(main)).setup();
        WebStudyMapActivity map = mapScreen.get();
        FrameLayout container = map.findViewById(R.id.fr_web_container);
        // The WebView is the first child of the container's last FrameLayout child; the
        // pause/resume check at the end counts these children.
        WebView web = (WebView) ((FrameLayout) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        assertEquals("http://study.example/map/index.html?uid=1", shadowOf(web).getLastLoadedUrl());

        ((JsBridgeHandler) shadowOf(web).getJavascriptInterface("common")).skipTask(4, 0, "岗位");
        // The bridge call starts another activity, and Ui.open builds it from that intent.
        StudyMapActivity list = Ui.open(Ui.next(map));
        assertEquals("岗位", ((QMUITopBar) list.findViewById(R.id.topbar)).getTitle().toString());
        // The course list arrives after the screen opens, so the test waits for a known title
        // before it taps.
        Ui.waitShown(list, "电气火灾预防");
        Ui.tap(list, "有限空间作业安全");
        Intent course = Ui.next(list);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("cid", 0));

        // Back on the map, it keeps its one page.
        int pages = container.getChildCount();
        // A pause and resume must not add another page to the container.
        mapScreen.pause().resume();
        assertEquals(pages, container.getChildCount());
    }

    @Test
    public void communityTabLoadsTheUsersPageAndPublishesThroughTheBridge() {
        MainActivity main = MainShellTest.main("u1", "p1");
        Ui.click(main, R.id.home_bottom_tab_shequ_ll);
        X5WebView web = main.findViewById(R.id.shequ_web_view);
        // The tab loads its URL asynchronously, so the test polls until a URL is recorded.
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        String token = SharedPref.getInstance(main).getString("login_token", null);
        // The token is whatever the login stored under login_token; the ver value is not pinned,
        // so only the prefix is compared, and the URL is the failure message.
        assertTrue(url, url.startsWith("http://community.example/studyBBS/index.html#/topicHome?uid=1&token=" + token + "&name=张三&ver="));

        // The content field is itself a JSON string that carries the topicId.
        web.handlerFromJs("offcnWebToApp", "{\"op\":\"toPublish\",\"content\":\"{\\\"topicId\\\":\\\"7\\\"}\"}", "");
        Intent post = Ui.next(main);
        assertEquals(PostWeiBoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("intent_extra_normal"));

        BusProvider.getBus().post(new PageEvent(1));
        // A PageEvent(1) on the bus must make the page load a URL containing offcnAppToWeb.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("offcnAppToWeb"));
        main.onBackPressed();
        // The first back press only shows this toast; the second one finishes the activity.
        Ui.waitToast("再按一次退出应用");
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
