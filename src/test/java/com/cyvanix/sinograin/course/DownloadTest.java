/*
 * Downloads a video lesson from the course catalogue through FileDownloader, then pauses, resumes
 * and deletes it in the cache center. At each step it checks the temp file, the final file and the
 * local download record. BackendServer.mediaRate is 4096 while the download must still be running
 * and 0 once it may complete. The teardown zeroes it too before running CourseDetailTest's
 * cleanup.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.base.AppConstants;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.MyCacheCenterActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/** A video lesson downloaded from the catalogue, then paused, resumed and deleted in the cache center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DownloadTest {

    /**
     * Static, so the binder created once is reused by later tests in this class and by
     * OfflinePlayTest.
     */
    private static IBinder service;

    @Before
    public void bindDownloadService() {
        letTheSystemBindTheDownloadService();
    }

    /**
     * Does what Android does on bindService: FileDownloader's service, created once as the system keeps it, runs in
     * this process (a second one would take over the message flow the app and the service share here).
     */
    static void letTheSystemBindTheDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (service == null) {
            service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        // Robolectric returns this binder to every bindService call made for the service's intent.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service);
    }

    @After
    public void closeScreens() {
        // Zeroed here as well, so a test that fails partway does not leave the non-zero rate
        // behind for the next one.
        BackendServer.mediaRate = 0;
        new CourseDetailTest().closeScreensAndDatabase();
    }

    /** The view with this id in the list row that shows the text. */
    static View inRow(Activity activity, String text, int id) {
        Ui.until(() -> Ui.shown(activity, text));
        View row = Ui.find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void downloadIsPausedResumedAndKeptUntilDeleted() {
        BackendServer.mediaRate = 4096;
        ActivityController<CourseDetailActivity> detailController = CourseDetailTest.open(1);
        CourseDetailActivity detail = detailController.get();
        inRow(detail, "消防基础知识", R.id.start_down).performClick();
        assertEquals("已添至下载队列，请前往缓存中心查看", Ui.toast());
        TextView badge = detail.findViewById(R.id.course_detail_bottom_down_num_tv);
        assertEquals("1", badge.getText().toString());
        // The lesson's file name joins course id 1 and lesson id 1001.
        String path = AppConstants.CLASS_DIR + "1_1001.met";
        // A growing temp file shows the download has started before the cache center is opened.
        Ui.until(() -> new File(FileDownloadUtils.getTempPath(path)).length() > 0);

        Ui.click(detail, R.id.line_down);
        MyCacheCenterActivity cache = Robolectric.buildActivity(MyCacheCenterActivity.class, Ui.next(detail)).setup().get();
        Ui.until(() -> Ui.shown(cache, "消防基础知识") && !Ui.shown(cache, "已暂停"));
        Ui.tap(cache, "消防基础知识");
        // The test pairs the 已暂停 label with download status -2. While paused, the final file must
        // not exist yet.
        Ui.until(() -> Ui.shown(cache, "已暂停") && CourseDownManager.getLessonByIds(1, 1001).getDownloadStatus() == -2);
        assertFalse(new File(path).exists());

        BackendServer.mediaRate = 0;
        Ui.tap(cache, "消防基础知识");
        Ui.until(() -> CourseDownManager.getLessonByIds(1, 1001).getDownloadStatus() == -3);
        // With mediaRate back at 0, the download reaches status -3 and the full file of 60 × 125
        // 000 = 7 500 000 bytes.
        assertEquals(60 * 125_000, new File(path).length());
        // Pausing and resuming the course screen refreshes its badge, which must be hidden once
        // the download has finished.
        detailController.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());

        Ui.tap(cache, "已缓存");
        ((ViewGroup) inRow(cache, "1个课件", R.id.swipe_right)).getChildAt(0).performClick();
        Ui.until(() -> !Ui.shown(cache, "粮库消防安全基础"));
        assertFalse(new File(path).exists());
        assertNull(CourseDownManager.getLessonByIds(1, 1001));
    }
}
