/*
 * Builds the formal exam screen from an intent carrying examId and taskId, and checks what its
 * enter button does in each exam state. Only the open exam starts the web page, with uid and the
 * exam id in the URL, and the screen then finishes itself. A click before the exam state has
 * loaded, an exam that has not started and an exam that has ended each raise their own toast and
 * start nothing.
 */
package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The formal exam screen; only an open exam (status 2) starts, in the H5 page. */
@RunWith(RobolectricTestRunner.class)
public class IntoExamTest {

    /**
     * Waits for the exam name, so the exam state has loaded before any click.
     */
    private static IntoExamActivity open(String examId, String taskId, String name) {
        IntoExamActivity exam = Robolectric.buildActivity(IntoExamActivity.class,
                new Intent().putExtra("examId", examId).putExtra("taskId", taskId)).setup().get();
        Ui.waitShown(exam, name);
        return exam;
    }

    @Test
    public void openExamStartsInTheWebPage() {
        IntoExamActivity exam = open("31", "30", "安全生产月度考试");
        Ui.waitShown(exam, "闭卷考试，限时60分钟");
        exam.findViewById(R.id.btn_intoExam_into).performClick();
        Intent intent = Ui.nextNow(exam);
        assertEquals(WebDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("artical_url").startsWith("http://exam.example/index.html#/?uid="));
        assertTrue(intent.getStringExtra("artical_url").endsWith("&eid=31"));
        // The screen finishes itself after handing off to the web page, so back does not return to
        // it.
        assertTrue(exam.isFinishing());
    }

    @Test
    public void notStartedAndEndedExamsOnlyToast() {
        // Tapped before the exam's state has arrived.
        IntoExamActivity loading = Robolectric.buildActivity(IntoExamActivity.class,
                new Intent().putExtra("examId", "32").putExtra("taskId", "31")).create().get();
        // Only create() has run, so the exam state has not arrived and the click takes the
        // missing-state branch.
        loading.findViewById(R.id.btn_intoExam_into).performClick();
        assertEquals("试卷状态数据错误", Ui.toast());

        // Exam 32 has not started yet: the click only toasts.
        IntoExamActivity early = open("32", "31", "年中考核");
        early.findViewById(R.id.btn_intoExam_into).performClick();
        assertEquals("考试未开始", Ui.toast());
        assertNull(Ui.nextNow(early));

        // Exam 33 has already ended: the click again only toasts.
        IntoExamActivity over = open("33", "32", "消防知识考试");
        over.findViewById(R.id.btn_intoExam_into).performClick();
        assertEquals("考试已结束", Ui.toast());
        assertNull(Ui.nextNow(over));
    }
}
