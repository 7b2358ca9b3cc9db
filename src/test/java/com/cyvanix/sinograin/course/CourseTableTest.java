/*
 * Opens the course table, picks the 仓储管理 category tab and taps its course 粮情检测技术. It then checks
 * that the course screen is started for course id 4.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.CourseTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home 课程 -> one tab per category, each listing its courses; a tap opens the course. */
@RunWith(RobolectricTestRunner.class)
public class CourseTableTest {

    @Test
    public void categoryTabsListCoursesAndOpenOne() {
        CourseTableActivity table = Robolectric.buildActivity(CourseTableActivity.class).setup().get();
        Ui.tap(table, "仓储管理");
        Ui.tap(table, "粮情检测技术");
        // The cid extra reads 0 when it is absent, so the check also catches an id that was never
        // passed.
        Intent intent = Ui.next(table);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("cid", 0));
    }
}
