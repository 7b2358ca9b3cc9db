/*
 * Searches for 安全 and checks that the results screen lists matching courses only. It then checks
 * that the keyword appears as history on the search screen when it resumes, and is gone after it
 * is cleared.
 */
package com.cyvanix.sinograin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.SearchActivity;
import com.cyvanix.sinograin.ui.activity.SearchItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A keyword lists the matching courses and stays as a history tag until cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void keywordListsCoursesAndIsKeptUntilCleared() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("安全");
        Ui.click(search, R.id.btnSearch);
        Intent intent = Ui.next(search);
        assertEquals(SearchItemActivity.class.getName(), intent.getComponent().getClassName());

        SearchItemActivity results = Robolectric.buildActivity(SearchItemActivity.class, intent).setup().get();
        Ui.until(() -> Ui.shown(results, "有限空间作业安全"));
        // 粮情检测技术 does not contain the keyword, so it must not be listed.
        assertFalse(Ui.shown(results, "粮情检测技术"));

        // Pausing and resuming the search screen makes it show its stored history again, which now
        // holds the keyword.
        controller.pause().resume();
        Ui.until(() -> Ui.shown(search, "安全"));
        Ui.click(search, R.id.btnClear);
        controller.pause().resume();
        // The condition holds at once, so this call only gives Ui.until's own processing a turn
        // before the absence check.
        Ui.until(() -> true);
        assertFalse(Ui.shown(search, "安全"));
    }
}
