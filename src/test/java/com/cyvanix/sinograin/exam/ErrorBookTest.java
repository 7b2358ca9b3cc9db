/*
 * Checks the wrong-question book reached from the Mine fragment. The book shows one pager page per
 * wrong entry in the backend state. Answering an entry correctly removes its key, while the other
 * entry stays. After submitting, a popup shows the explanation.
 */
package com.cyvanix.sinograin.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.exam.activity.ErrorBookActivity;
import com.cyvanix.sinograin.ui.fragment.UserInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine 我的错题 shows one page per wrong question; a right answer takes it out of the book. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookTest {

    @Before
    public void loggedIn() {
        Screens.loggedIn();
    }

    /** Mine (the main screen's 我的 tab) -> 我的错题. */
    static ErrorBookActivity openBook() {
        Ui.Host mine = Ui.host(new UserInfoFragment());
        // The fragment's views exist only after it is attached and inflated, so the button is
        // polled for before it is clicked.
        Ui.until(() -> mine.findViewById(R.id.btn_myError) != null);
        mine.findViewById(R.id.btn_myError).performClick();
        return Ui.openNext(mine, ErrorBookActivity.class);
    }

    @Test
    public void aRightAnswerLeavesTheBook() {
        ErrorBookActivity book = openBook();
        View page = Screens.page(book, R.id.view_pager, 0, CategoryPracticeTest.Q2);
        // Two wrong entries exist, keyed 1:502 and 1:504 in the backend state, so the pager has
        // exactly two pages.
        assertEquals(2, ((ViewPager) book.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Option row 2 is taken as the right answer to the first question, and btn_more then
        // submits it.
        Screens.choose(page, R.id.rv_chose, 2);
        page.findViewById(R.id.btn_more).performClick();
        // Removal happens after a backend round trip, hence the poll; the other entry must still
        // be there.
        Ui.until(() -> !BackendServer.state().wrong.containsKey("1:502"));
        assertTrue(BackendServer.state().wrong.containsKey("1:504"));
        // The submission's popup carries the question's explanation text.
        Ui.waitShown(Ui.popup().getContentView(), "灭火基本方法有冷却、窒息、隔离和化学抑制。");
    }
}
