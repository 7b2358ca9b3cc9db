package com.cyvanix.sinograin.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Wait;
import com.cyvanix.sinograin.exam.activity.ErrorBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: Mine 我的错题 shows one page per wrong question; a right answer takes it out of the book. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookTest {

    static final String Q502 = "下列哪些属于灭火的基本方法？";

    @Before
    public void loggedIn() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("login_uid", "1");
    }

    /** What Mine's 我的错题 starts. */
    static ErrorBookActivity openBook() {
        return Screens.open(ErrorBookActivity.class, new Intent().putExtra("uid", "1"));
    }

    @Test
    public void aRightAnswerLeavesTheBook() {
        ErrorBookActivity book = openBook();
        View page = Screens.page(book, R.id.view_pager, 0, Q502);
        assertEquals(2, ((ViewPager) book.findViewById(R.id.view_pager)).getAdapter().getCount());
        Screens.choose(page, R.id.rv_chose, 2);
        page.findViewById(R.id.btn_more).performClick();
        Wait.until(() -> !BackendServer.state().wrong.containsKey("1:502"));
        assertTrue(BackendServer.state().wrong.containsKey("1:504"));
        Screens.waitShown(Screens.popup().getContentView(), "灭火基本方法有冷却、窒息、隔离和化学抑制。");
    }
}
