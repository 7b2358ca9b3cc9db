/*
 * Covers both entries of the practice list. Special practice opens the category page, whose
 * category row opens the web page for that category id. Mock exam opens the exam list, whose row
 * starts the simulated exam screen. That screen's enter button opens the web page with the chosen
 * exam id.
 */
package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.IntoExamSimulateActivity;
import com.cyvanix.sinograin.ui.activity.PracticeDirectionActivity;
import com.cyvanix.sinograin.ui.activity.PracticeExamActivity;
import com.cyvanix.sinograin.ui.activity.PracticeListActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 练习 -> special practice by category, or a mock exam started in the H5 page. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Builds a fresh practice list, taps the entry view with this id and returns the intent it
     * started.
     */
    private static Intent choose(int entry) {
        PracticeListActivity list = Robolectric.buildActivity(PracticeListActivity.class).setup().get();
        list.findViewById(entry).performClick();
        return Ui.nextNow(list);
    }

    @Test
    public void specialPracticeOpensTheCategoryPage() {
        Intent intent = choose(R.id.tv_special_practice);
        assertEquals(PracticeDirectionActivity.class.getName(), intent.getComponent().getClassName());
        PracticeDirectionActivity direction = Robolectric.buildActivity(PracticeDirectionActivity.class, intent).setup().get();
        // Waiting for the first category makes sure the list has loaded before the tap.
        Ui.waitShown(direction, "储粮知识");
        Ui.tap(direction, "消防知识");
        Intent web = Ui.nextNow(direction);
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        // The tapped category goes into the URL as eid=1, after the user id.
        assertTrue(web.getStringExtra("artical_url").startsWith("http://exam.example/index.html#/SpecialEx?uid="));
        assertTrue(web.getStringExtra("artical_url").endsWith("&eid=1"));
    }

    @Test
    public void mockExamStartsTheChosenExam() {
        Intent intent = choose(R.id.tv_simulation_exam);
        assertEquals(PracticeExamActivity.class.getName(), intent.getComponent().getClassName());
        PracticeExamActivity exams = Robolectric.buildActivity(PracticeExamActivity.class, intent).setup().get();
        Ui.waitShown(exams, "储粮知识模拟考试");
        Ui.tap(exams, "消防知识模拟考试");
        Intent chosen = Ui.nextNow(exams);
        assertEquals(IntoExamSimulateActivity.class.getName(), chosen.getComponent().getClassName());
        // The chosen exam's id travels as the string extra examId.
        assertEquals("3", chosen.getStringExtra("examId"));

        IntoExamSimulateActivity exam = Robolectric.buildActivity(IntoExamSimulateActivity.class, chosen).setup().get();
        // The simulation notice shows once the screen has its exam data.
        Ui.waitShown(exam, "模拟考试不计入成绩");
        exam.findViewById(R.id.btn_intoExamSimulate_into).performClick();
        Intent web = Ui.nextNow(exam);
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        // Only the URL's ending is checked here: eid must be the chosen exam, 3.
        assertTrue(web.getStringExtra("artical_url").endsWith("&eid=3"));
    }
}
