/*
 * Plays course lessons on the study screen against the test backend and checks what reaches the
 * server: periodic video progress, a document marked finished, lessons locked by order, seeking
 * allowed only on a finished lesson, and a resume point chosen from local and server progress.
 * Each test opens its screens through open, which records them in OPENED so that
 * closeScreensAndDatabase can destroy them and close the database afterwards. The other course
 * tests reuse open, process and this teardown.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.room.database.UserDataBase;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.PDFActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A course's lessons studied online, and the rules its study screen keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CourseDetailTest {

    /**
     * Set by onRefresh, which runs only while this test object is registered on the default
     * EventBus. That happens only around the screen's destruction in the video test.
     */
    private boolean refreshed;

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        refreshed = true;
    }

    /**
     * Static so that helpers called from other test classes, and the teardown of a fresh instance,
     * all see the same list.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Screens left open would still answer the bus in the next test; the next test opens its own database file. */
    @After
    public void closeScreensAndDatabase() {
        for (ActivityController<?> controller : OPENED) {
            // Screens that a test already destroyed are skipped, and the rest are taken down in
            // lifecycle order.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPENED.clear();
        UserDataBase.getInstance().close();
    }

    static ActivityController<CourseDetailActivity> open(int cid) {
        ActivityController<CourseDetailActivity> controller =
                Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("cid", cid)).setup();
        OPENED.add(controller);
        return controller;
    }

    /**
     * Progress keys are "1:" followed by the lesson id, and the read holds the state object's own
     * lock.
     */
    static int process(int lessonId) {
        synchronized (BackendServer.state()) {
            JsonObject p = BackendServer.state().progress.get("1:" + lessonId);
            // -1 marks a lesson with no saved progress, which keeps it apart from a saved 0.
            return p == null ? -1 : p.get("process").getAsInt();
        }
    }

    @Test
    public void videoLessonSavesProgressEveryFiveSecondsAndLeavingRefreshesLists() throws Exception {
        ActivityController<CourseDetailActivity> controller = open(1);
        CourseDetailActivity detail = controller.get();
        Ui.tap(detail, "介绍");
        android.webkit.WebView intro = Ui.first(detail.findViewById(R.id.fr_web_container), android.webkit.WebView.class);
        // The 介绍 tab loads the course's intro page into a WebView inside the container.
        assertEquals("http://portal.example/course/1.html", org.robolectric.Shadows.shadowOf(intro).getLastLoadedUrl());
        Ui.tap(detail, "消防基础知识");
        AliyunVodPlayerView player = detail.findViewById(R.id.player_view);
        Ui.until(player::isPlaying);
        // Positions are in milliseconds, hence the division by 1000. Course 1's first lesson
        // resumes at 30 s rather than 0.
        assertEquals(30, player.getCurrentPosition() / 1000);

        // Four seconds on the main looper falls short of the five-second save period. The short
        // real sleep lets any request already sent reach the backend, so the saved progress must
        // still read 30.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(30, process(1001));
        // The fifth second brings the first save. Each later five seconds must add exactly 5, so a
        // save of 35 would be followed by 40.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Ui.until(() -> process(1001) > 30);
        int first = process(1001);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Ui.until(() -> process(1001) == first + 5);

        // Registering only around the teardown means the refresh event seen here comes from
        // destroying the screen.
        EventBus.getDefault().register(this);
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertTrue(refreshed);
    }

    @Test
    public void documentLessonIsSavedFinishedAndShownInThePdfViewer() {
        CourseDetailActivity detail = open(1).get();
        Ui.tap(detail, "消防器材使用手册");
        Intent intent = Ui.next(detail);
        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        // Opening a document lesson saves it as 100 at once, before the viewer is shown.
        assertEquals(100, process(1002));

        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        PDFView view = pdf.findViewById(R.id.pdf_view);
        // The PDF viewer's first child is a RecyclerView of pages, and this document has two of
        // them.
        Ui.until(() -> {
            RecyclerView pages = (RecyclerView) view.getChildAt(0);
            return pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void orderedCourseUnlocksInTurnAndSeekingWaitsForTheFinish() {
        // With no progress on lessons 4001 and 4002 of ordered course 4, lesson 4001 (测温系统) is
        // unfinished, so 虫害检测 must stay locked.
        BackendServer.state().progress.remove("1:4001");
        BackendServer.state().progress.remove("1:4002");
        CourseDetailActivity ordered = open(4).get();
        Ui.tap(ordered, "虫害检测");
        // The tap is refused with this toast, and the player must not start.
        assertEquals("上一个章节还没有学习完毕，不能学习下一个章节", Ui.toast());
        AliyunVodPlayerView player = ordered.findViewById(R.id.player_view);
        assertFalse(player.isPlaying());
        Ui.tap(ordered, "测温系统");
        Ui.until(player::isPlaying);

        // isOver 2 is the value a finished lesson carries in the next test. Seeding lesson 2002
        // this way lets course 2 compare a finished lesson with an unfinished one.
        JsonObject done = new JsonObject();
        done.addProperty("process", 80);
        done.addProperty("isOver", 2);
        BackendServer.state().progress.put("1:2002", done);
        CourseDetailActivity fixed = open(2).get();
        AliyunVodPlayerView fixedPlayer = fixed.findViewById(R.id.player_view);
        Ui.tap(fixed, "通风与检测");
        Ui.until(fixedPlayer::isPlaying);
        // The test expects the seek bar to be disabled on the unfinished lesson and enabled on the
        // finished one.
        assertFalse(seekBar(fixedPlayer).isEnabled());
        Ui.tap(fixed, "个人防护");
        Ui.until(fixedPlayer::isPlaying);
        assertTrue(seekBar(fixedPlayer).isEnabled());
    }

    /** 100 s lesson resumed at 90 s: 5 s from the end the progress freezes as finished (96), saved as over at the end. */
    @Test
    public void onlineLessonPlayedToItsEndSavesItsFinishAndUnlocksTheNext() {
        JsonObject near = new JsonObject();
        near.addProperty("process", 90);
        near.addProperty("isOver", 1);
        // Lesson 4001 is seeded at 90 with the unfinished isOver 1, and 4002 has no progress, so
        // 虫害检测 can only unlock through this playback.
        BackendServer.state().progress.put("1:4001", near);
        BackendServer.state().progress.remove("1:4002");
        CourseDetailActivity ordered = open(4).get();
        AliyunVodPlayerView player = ordered.findViewById(R.id.player_view);
        Ui.tap(ordered, "测温系统");
        Ui.until(player::isPlaying);
        assertEquals(100, player.getDuration() / 1000);

        // The first five seconds bring a periodic save above 90. The next five seconds reach the
        // end, where the finish toast appears.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Ui.until(() -> process(4001) > 90);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Ui.until(() -> "本章节已学完".equals(Ui.toast()));
        assertEquals(96, process(4001));
        assertEquals(2, BackendServer.state().progress.get("1:4001").get("isOver").getAsInt());
        // With 4001 now over, the lesson that the ordered test found locked plays.
        Ui.tap(ordered, "虫害检测");
        Ui.until(player::isPlaying);
    }

    @Test
    public void resumePointIsTheLaterOfTheLocalAndServerProgress() {
        // Local records go in through CourseDownManager, with the rate given in seconds and finish
        // set to 1. Lesson 1001 has no server progress, while lesson 1003 has 20 on the server
        // against 10 locally.
        CourseWareDown local = new CourseWareDown();
        local.setCid(1);
        local.setKjId(1001);
        local.setRate(50);
        local.setFinish(1);
        CourseDownManager.saveLesson(local);
        local = new CourseWareDown();
        local.setCid(1);
        local.setKjId(1003);
        local.setRate(10);
        local.setFinish(1);
        CourseDownManager.saveLesson(local);
        JsonObject server = new JsonObject();
        server.addProperty("process", 20);
        server.addProperty("isOver", 1);
        BackendServer.state().progress.put("1:1003", server);

        CourseDetailActivity detail = open(1).get();
        AliyunVodPlayerView player = detail.findViewById(R.id.player_view);
        Ui.tap(detail, "消防基础知识");
        Ui.until(player::isPlaying);
        // Lesson 1001 resumes at its local 50. Lesson 1003 resumes at the server's 20, the later
        // of 10 and 20, and its local record is raised to 20.
        assertEquals(50, player.getCurrentPosition() / 1000);
        Ui.tap(detail, "灭火器实操");
        Ui.until(player::isPlaying);
        assertEquals(20, player.getCurrentPosition() / 1000);
        assertEquals(20, CourseDownManager.getLessonByIds(1, 1003).getRate());
    }

    /**
     * A depth-first search of the view tree that returns the first SeekBar it meets, or null if
     * there is none.
     */
    static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
