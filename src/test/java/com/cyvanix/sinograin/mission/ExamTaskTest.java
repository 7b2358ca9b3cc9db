/*
 * Drives the mission fragment's exam tab through its status sub-tabs and checks where each row
 * leads. An in-progress exam starts the formal exam screen with its exam and task ids as strings.
 * A passed exam whose end time is past opens the results web page. A passed exam still within its
 * dates only toasts and starts nothing.
 */
package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mission tab 考试 -> exam lists by status; open exams start, finished ones show results after the end time. */
@RunWith(RobolectricTestRunner.class)
public class ExamTaskTest {
    /** The exam tabs' pager (its numeric id in ExaminationFragment_ViewBinding). */
    private static final int VP_EXAMINATION = R.id.vp_examination;

    /**
     * Each call hosts a new mission fragment, switches to the exam tab and then to the status
     * sub-tab named by status.
     */
    private static Ui.Host examTab(String status) {
        Ui.Host host = Ui.host(new MissionFragment());
        Ui.tap(host, "考试");
        Ui.tap(host, status);
        return host;
    }

    @Test
    public void inProgressExamOpensTheExam() {
        Ui.Host host = examTab("进行中");
        // The in-progress list is read from pager page 2, and the passed list in the next test
        // from page 3.
        Ui.tap(Missions.page(host, VP_EXAMINATION, 2), "安全生产月度考试");
        Intent intent = Ui.nextNow(host);
        assertEquals(IntoExamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("31", intent.getStringExtra("examId"));
        assertEquals("30", intent.getStringExtra("taskId"));
    }

    @Test
    public void passedExamShowsResultsOnlyAfterItsEndTime() {
        Ui.Host host = examTab("已通过");
        View passed = Missions.page(host, VP_EXAMINATION, 3);
        Ui.tap(passed, "消防知识考试");
        // The passed row starts its activity only after a round trip, so the started activity is
        // polled for before it is read.
        com.cyvanix.sinograin.Ui.until(() -> org.robolectric.Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Ui.nextNow(host);
        assertEquals(WebDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The results URL carries the user id after results?uid= and ends with the exam id, 33
        // here.
        assertTrue(intent.getStringExtra("artical_url").startsWith("http://exam.example/index.html#/?results?uid="));
        assertTrue(intent.getStringExtra("artical_url").endsWith("&eid=33"));

        // This exam's end date has not passed yet, so only the toast appears.
        Ui.tap(passed, "作业安全考试");
        com.cyvanix.sinograin.Ui.until(() -> "考试日期结束后才可看分数及解析".equals(Ui.toast()));
        assertNull(Ui.nextNow(host));
    }
}
