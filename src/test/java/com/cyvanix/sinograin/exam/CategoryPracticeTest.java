/*
 * Opens the first Home banner, which starts the practice screen for a question category. It
 * answers questions through their pages and analysis popups, and checks what the backend saves and
 * what the answer board shows. openCategory, answer and saved are shared with AnswerJudgingTest.
 * Q1 to Q3 are the titles of the first three pages, questions 501 to 503.
 */
package com.cyvanix.sinograin.exam;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.exam.activity.PracticeActivity;
import com.cyvanix.sinograin.ui.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.xw.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Home banner of type 4 opens the category's questions; answers are saved and the board jumps. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPracticeTest {

    static final String Q1 = "扑救电器火灾应首先做什么？", Q2 = "下列哪些属于灭火的基本方法？", Q3 = "干粉灭火器可以扑救带电设备火灾。";

    @Before
    public void loggedIn() {
        Screens.loggedIn();
    }

    /** Home -> the first banner (type 4, 消防知识练习). */
    static PracticeActivity openCategory() {
        Ui.Host home = Ui.host(new HomeFragment());
        Banner banner = home.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        Ui.until(() -> pages.getChildCount() > 0);
        // Autoplay is stopped so the banner cannot move between selecting page 0 and clicking it.
        banner.stopAutoPlay();
        pages.setCurrentItem(0, false);
        // The ViewPager can hold several child pages. The one on screen is the child whose left
        // edge equals the pager's scroll offset, and only that child is clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) pages.getChildAt(i).performClick();
        }
        return Ui.openNext(home, PracticeActivity.class);
    }

    /** Taps the options of the page, then 查看解析, which sends the answer. */
    static View answer(PracticeActivity practice, int position, String title, int... options) {
        View page = Screens.page(practice, R.id.viewPager, position, title);
        Screens.choose(page, R.id.exam_chose, options);
        page.findViewById(R.id.buttonToMore).performClick();
        // The popup's content is the analysis view that the tests read.
        return Ui.popup().getContentView();
    }

    static JsonObject saved(int questionId) {
        // A saved answer is keyed as "1:" followed by the question id. Waiting here avoids reading
        // it before the request arrives.
        Ui.until(() -> BackendServer.state().answers.containsKey("1:" + questionId));
        return BackendServer.state().answers.get("1:" + questionId);
    }

    @Test
    public void anAnswerIsSavedAndTheAnalysisShown() {
        View analysis = answer(openCategory(), 0, Q1, 1);
        // The correct answer B is stored with status 2.
        assertEquals(2, saved(501).get("answerStatus").getAsInt());
        assertEquals("B", Ui.text(analysis, R.id.answer_my));
        assertEquals("B", Ui.text(analysis, R.id.answer_true));
        Ui.waitShown(analysis, "带电灭火有触电危险，应先切断电源。");
    }

    @Test
    public void theAnswerBoardCountsAnswersAndJumpsToAQuestion() {
        PracticeActivity practice = openCategory();
        // Q1 is answered correctly, and btn_hide closes its analysis before the board is opened.
        answer(practice, 0, Q1, 1).findViewById(R.id.btn_hide).performClick();
        practice.findViewById(R.id.tv_filter).performClick();
        View board = Ui.popup().getContentView();
        assertEquals("1", Ui.text(board, R.id.tv_right));
        assertEquals("0", Ui.text(board, R.id.tv_wrong));
        // Choosing item 1 on the board moves the pager to position 1, the Q2 page.
        Screens.choose(board, R.id.recyclerView, 1);
        ViewPager pager = practice.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Option A alone is wrong for Q2, so the same board view shows one right and one wrong
        // when it is opened again.
        answer(practice, 1, Q2, 0);
        saved(502);
        practice.findViewById(R.id.tv_filter).performClick();
        assertEquals("1", Ui.text(board, R.id.tv_right));
        assertEquals("1", Ui.text(board, R.id.tv_wrong));
        Screens.choose(board, R.id.recyclerView, 2);
        assertEquals(2, pager.getCurrentItem());
        // Reading position 2 with Q3's title confirms which page the jump landed on.
        Screens.page(practice, R.id.viewPager, 2, Q3);
    }
}
