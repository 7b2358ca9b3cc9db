/*
 * Opens the category screen with the title 推荐 and request 5 as its start extras. It checks that
 * the screen lists 有限空间作业安全 but not 电气火灾预防, and that tapping that course starts the course screen
 * for course id 2.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.CategoryActivity;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The promoted category's courses under its name; a tap opens the course. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void promotedCategoryListsItsCourses() {
        Intent start = new Intent().putExtra("title", "推荐").putExtra("request", 5);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, start).setup().get();
        Ui.tap(category, "有限空间作业安全");
        assertFalse(Ui.shown(category, "电气火灾预防"));
        // The cid extra reads 0 when it is absent, so a missing id also fails the check below.
        Intent intent = Ui.next(category);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("cid", 0));
    }
}
