package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;

import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.event.BusProvider;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mission tab 课程 -> course task lists; a row opens its course, a RefreshEvent reloads. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTaskTest {

    @Test
    public void courseTaskOpensCourseAndRefreshEventReloads() {
        MissionFragment mission = new MissionFragment();
        Ui.Host host = Ui.host(mission);
        Ui.tap(host, "课程");
        Ui.tap(host, "学习：粮库消防安全基础");
        Intent intent = Ui.nextNow(host);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("cid", 0));

        for (int lesson : new int[]{1001, 1002, 1003}) {
            JsonObject p = new JsonObject();
            p.addProperty("isOver", 2);
            BackendServer.state().progress.put("1:" + lesson, p);
        }
        // The first load's refresh ends a second after its data (finishRefresh(1000)); until then
        // the list ignores the event, and a user comes back from the course later than that.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        BusProvider.getBus().post(new RefreshEvent());
        View unfinished = Missions.page(host, R.id.vp_curriculum, 0);
        Ui.until(() -> Ui.find(unfinished, "学习：粮库消防安全基础") == null);
        View finished = Missions.page(host, R.id.vp_curriculum, 1);
        Ui.until(() -> Ui.find(finished, "学习：粮库消防安全基础") != null);
    }
}
