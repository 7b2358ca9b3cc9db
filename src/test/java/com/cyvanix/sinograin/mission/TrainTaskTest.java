/*
 * Robolectric tests that follow a training task from the mission list into its detail screens and
 * on to the score and exam screens. Every test runs against the in-process `BackendServer`.
 * Several tests change that server's progress map and then reopen or resume a screen, so the exam
 * gate reads the new data. The helper `open` starts the detail screen for a task id sent as the
 * "msg" extra. It returns the controller so a test can drive lifecycle changes itself.
 */
package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.ui.activity.MyScoreActivity;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity_copy;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;

import backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mission tab 培训 -> training lists -> task detail with credits, categories, courses and exams. */
@RunWith(RobolectricTestRunner.class)
public class TrainTaskTest {

    /**
     * `setup()` takes the activity through create, start and resume. The wait for the
     * required-course header ("必修课程 (2)") means callers start only after the task's data has been
     * rendered.
     */
    private static ActivityController<TrainInfoActivity> open(String taskId) {
        ActivityController<TrainInfoActivity> c = Robolectric.buildActivity(TrainInfoActivity.class,
                new Intent().putExtra("msg", taskId)).setup();
        Ui.waitShown(c.get(), "必修课程 (2)");
        return c;
    }

    @Test
    public void unfinishedTaskOpensItsDetail() {
        Ui.Host host = Ui.host(new MissionFragment());
        Ui.tap(host, "年度安全生产培训");
        // The tap on the task row must start `TrainInfoActivity`. The task id travels as a string
        // in the "msg" extra.
        Intent intent = Ui.nextNow(host);
        assertEquals(TrainInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra("msg"));

        // The detail screen is built from the captured intent, so it receives exactly the extras
        // the list sent.
        TrainInfoActivity info = Robolectric.buildActivity(TrainInfoActivity.class, intent).setup().get();
        Ui.waitShown(info, "20学分");
        Ui.waitShown(info, "必修课程 (2)");
        Ui.waitShown(info, "选修课程 (1)");
        Ui.waitShown(info, "粮库消防安全基础");
        Ui.tap(info, "  考试  ");
        Ui.waitShown(info, "安全生产月度考试");
        // The score button opens `MyScoreActivity` with the same task id in "msg".
        info.findViewById(R.id.score_button).performClick();
        Intent score = Ui.nextNow(info);
        assertEquals(MyScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("10", score.getStringExtra("msg"));
    }

    @Test
    public void expiredTaskOnlyToasts() {
        Ui.Host host = Ui.host(new MissionFragment());
        // The expired tab is chosen first. The expired task is then only reachable from that list,
        // and tapping it must toast rather than start any screen.
        Ui.tap(host, "已过期");
        Ui.tap(host, "2023年度储粮培训");
        assertEquals("已过期", Ui.toast());
        assertNull(Ui.nextNow(host));
        // Switching to the unfinished tab and back again must show the expired task once more.
        Ui.tap(host, "未完成");
        Ui.tap(host, "已过期");
        Ui.waitShown(host, "2023年度储粮培训");
    }

    @Test
    public void examStartsOnlyOnceAllCoursesAreFinished() {
        ActivityController<TrainInfoActivity> c = open("10");
        TrainInfoActivity info = c.get();
        // The exam is refused at first because the task's courses are not all finished yet.
        Ui.tap(info, "  考试  ");
        Ui.tap(info, "安全生产月度考试");
        assertEquals("请学习完所有课程再来参加考试！", Ui.toast());
        assertNull(Ui.nextNow(info));

        // Each listed lesson gets a progress entry with isOver set to 2. Entries are keyed as "1:"
        // plus the lesson id.
        for (int lesson : new int[]{1001, 1002, 1003, 2001, 2002, 3001}) {
            JsonObject p = new JsonObject();
            p.addProperty("isOver", 2);
            BackendServer.state().progress.put("1:" + lesson, p);
        }
        // Pausing and resuming makes the screen reload progress. `courseFinish` is a static field,
        // so the test polls it until all 3 courses count as finished.
        c.pause().resume();
        Ui.until(() -> TrainInfoActivity.courseFinish == 3);
        Ui.tap(info, "安全生产月度考试");
        Intent exam = Ui.nextNow(info);
        assertEquals(IntoExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam intent carries the exam id ("31") and the task id ("10") as separate string
        // extras.
        assertEquals("31", exam.getStringExtra("examId"));
        assertEquals("10", exam.getStringExtra("taskId"));
    }

    /** The list version of the task screen (TrainInfoActivity_copy): task, ranks, and its exam rule. */
    @Test
    public void listVersionShowsTaskAndGatesExamsByStudyType() {
        // For task 10 the exam opens straight away, because the earlier state already lets this
        // screen start it.
        TrainInfoActivity_copy any = Robolectric.buildActivity(TrainInfoActivity_copy.class,
                new Intent().putExtra("msg", "10")).setup().get();
        Ui.waitShown(any, "年度安全生产培训");
        Ui.waitShown(any, "王五");
        Ui.tap(any, "安全生产月度考试");
        Intent exam = Ui.nextNow(any);
        assertEquals(IntoExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("10", exam.getStringExtra("taskId"));

        // The progress entry for lesson 4002 is removed before task 11 opens. With that entry
        // gone, tapping task 11's exam must give the unfinished-courses toast and start nothing.
        BackendServer.state().progress.remove("1:4002");
        TrainInfoActivity_copy ordered = Robolectric.buildActivity(TrainInfoActivity_copy.class,
                new Intent().putExtra("msg", "11")).setup().get();
        Ui.tap(ordered, "消防知识考试");
        assertEquals("请学习完所有课程再来参加考试！", Ui.toast());
        assertNull(Ui.nextNow(ordered));
    }
}
