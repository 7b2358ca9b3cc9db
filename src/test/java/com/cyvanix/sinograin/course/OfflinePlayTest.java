/*
 * Downloads lesson 1001 of course 1 from the catalogue and opens it from the finished-downloads
 * list in the offline player. It checks the data the player decodes into its cache directory, and
 * checks that a full playback saves the finish both locally and on the server. The service binding
 * comes from DownloadTest and the teardown from CourseDetailTest.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.base.AppConstants;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.MyDownCompleteListActivity;
import com.cyvanix.sinograin.ui.activity.eastVodPlayerActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** A downloaded lesson plays from its .met file and its finish is kept locally and on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class OfflinePlayTest {

    @Before
    public void bindDownloadService() {
        DownloadTest.letTheSystemBindTheDownloadService();
    }

    @After
    public void closeScreens() {
        new CourseDetailTest().closeScreensAndDatabase();
    }

    @Test
    public void downloadedLessonPlaysFromItsFileAndSavesItsFinish() throws Exception {
        ActivityController<CourseDetailActivity> detail = CourseDetailTest.open(1);
        DownloadTest.inRow(detail.get(), "消防基础知识", R.id.start_down).performClick();
        Ui.until(new File(AppConstants.CLASS_DIR + "1_1001.met")::exists);
        // As in DownloadTest, the course screen is paused and resumed once the file exists, before
        // the list is opened.
        detail.pause().resume();

        Intent start = new Intent().putExtra(MyDownCompleteListActivity.courseIdExtra, 1);
        MyDownCompleteListActivity list = Robolectric.buildActivity(MyDownCompleteListActivity.class, start).setup().get();
        // 7.15M is the download in binary megabytes: 7 500 000 / 1 048 576 ≈ 7.15.
        Ui.waitShown(list, "7.15M");
        Ui.tap(list, "消防基础知识");
        Intent play = Ui.next(list);
        assertEquals(eastVodPlayerActivity.class.getName(), play.getComponent().getClassName());

        eastVodPlayerActivity player = Robolectric.buildActivity(eastVodPlayerActivity.class, play).setup().get();
        AliyunVodPlayerView view = player.findViewById(R.id.video_view);
        Ui.until(() -> view.getDuration() > 0);
        // The player writes the decoded video to this file in its external cache. Bytes 4 to 7
        // reading ftyp mark an MP4 file-type box, and the length equals the 7 500 000-byte
        // download.
        byte[] decoded = Files.readAllBytes(new File(player.getExternalCacheDir(), "20200222001.dat").toPath());
        assertEquals("ftyp", new String(decoded, 4, 4, "ISO-8859-1"));
        assertEquals(60 * 125_000, decoded.length);
        assertEquals(60_000, view.getDuration());

        // Idling the main looper for the lesson's full 60 s plays it to the end.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        Ui.until(() -> CourseDownManager.getLessonByIds(1, 1001).getFinish() == 2);
        Ui.until(() -> BackendServer.state().progress.get("1:1001").get("isOver").getAsInt() == 2);
        // Progress is stored as a whole number of seconds, so the end of a 60 s lesson may read 59
        // or 60.
        assertTrue(BackendServer.state().progress.get("1:1001").get("process").getAsInt() >= 59);
    }
}
