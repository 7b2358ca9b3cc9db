/*
 * Drives the course screen's action buttons against the test backend. Like and favourite taps
 * change the server's sets and the selected state of their icons, the 练习 tab starts the web
 * exercise screen, and the chat button starts the feedback screen for the open course.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.OpinionActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Like and favourite toggles, the course's exercise, and its feedback, from the course screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CourseActionsTest {

    @After
    public void closeScreens() {
        // OPENED in CourseDetailTest is static, so a fresh instance's teardown also destroys the
        // screens this class opened through CourseDetailTest.open, and it closes the database.
        new CourseDetailTest().closeScreensAndDatabase();
    }

    @Test
    public void likeAndFavouriteToggleOnTheServerAndTheIconsFollow() {
        CourseDetailActivity detail = CourseDetailTest.open(1).get();
        // Course 1 starts out favourited on the server, so waiting for this icon makes sure the
        // course's state has loaded before the first tap.
        Ui.until(() -> detail.findViewById(R.id.img_collection).isSelected());
        Ui.click(detail, R.id.iv_project_like);
        Ui.until(() -> detail.findViewById(R.id.img_like).isSelected());
        // The server keeps this like under the key 1:1, and the second tap must remove it again.
        assertTrue(BackendServer.state().likes.contains("1:1"));
        Ui.click(detail, R.id.iv_project_like);
        Ui.until(() -> !detail.findViewById(R.id.img_like).isSelected());
        assertFalse(BackendServer.state().likes.contains("1:1"));

        // A tap on a course that is already favourited takes it out of the server's set and clears
        // the icon.
        Ui.click(detail, R.id.iv_collection);
        Ui.until(() -> !detail.findViewById(R.id.img_collection).isSelected());
        assertFalse(BackendServer.state().collects.contains("1:1"));
    }

    @Test
    public void practiceTabOpensTheCourseExercise() {
        CourseDetailActivity detail = CourseDetailTest.open(1).get();
        Ui.tap(detail, "练习");
        Ui.tap(detail, "消防知识");
        Intent intent = Ui.next(detail);
        assertEquals(WebDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The exercise's id travels at the end of the URL as its eid parameter.
        assertTrue(intent.getStringExtra("artical_url").endsWith("&eid=1"));
    }

    @Test
    public void chatOpensFeedbackForThisCourse() {
        CourseDetailActivity detail = CourseDetailTest.open(3).get();
        // Waiting for 目录 lets the course finish loading before the chat button is tapped.
        Ui.until(() -> Ui.shown(detail, "目录"));
        Ui.click(detail, R.id.line_chat);
        Intent intent = Ui.next(detail);
        assertEquals(OpinionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("courseId", 0));
    }
}
