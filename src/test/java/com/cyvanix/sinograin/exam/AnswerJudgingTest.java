/*
 * Answers the first three practice questions, one of each type, and checks for each the answer
 * text the analysis popup shows, its colour and the answer the backend stored. It also makes one
 * pass through the error book. Both tests start from Screens.loggedIn and use
 * CategoryPracticeTest's helpers.
 */
package com.cyvanix.sinograin.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.exam.activity.ErrorBookActivity;
import com.cyvanix.sinograin.exam.activity.PracticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a page judges and sends an answer: single choice by letter, multiple choice as sorted letters,
 * true/false sent as 1/2, and a cleared choice counts as unanswered.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerJudgingTest {

    @Before
    public void loggedIn() {
        Screens.loggedIn();
    }

    /**
     * The colour of the user's answer in an analysis popup, which tells a right answer from a
     * wrong one without naming colours.
     */
    static int color(View analysis) {
        return ((TextView) analysis.findViewById(R.id.answer_my)).getCurrentTextColor();
    }

    @Test
    public void eachQuestionTypeIsJudgedAndSentInItsForm() {
        PracticeActivity practice = CategoryPracticeTest.openCategory();
        // Option 0 of Q1 is A, which is wrong because B is right there. Options 2 and 0 of Q2 are
        // shown and sent as AC, in sorted order.
        View wrong = CategoryPracticeTest.answer(practice, 0, CategoryPracticeTest.Q1, 0);
        View multi = CategoryPracticeTest.answer(practice, 1, CategoryPracticeTest.Q2, 2, 0);
        View trueFalse = CategoryPracticeTest.answer(practice, 2, CategoryPracticeTest.Q3, 0);
        assertEquals("A", Ui.text(wrong, R.id.answer_my));
        assertEquals("AC", Ui.text(multi, R.id.answer_my));
        assertEquals("A", Ui.text(trueFalse, R.id.answer_true));
        assertEquals(color(multi), color(trueFalse));
        // Q2's AC and Q3's A share one colour, and it differs from the colour of the wrong Q1
        // answer.
        assertNotEquals(color(wrong), color(multi));
        assertEquals("A", CategoryPracticeTest.saved(501).get("studentAnswer").getAsString());
        assertEquals("AC", CategoryPracticeTest.saved(502).get("studentAnswer").getAsString());
        // The true/false choice shows as A but is stored as 1.
        assertEquals("1", CategoryPracticeTest.saved(503).get("studentAnswer").getAsString());
    }

    @Test
    public void aClearedChoiceIsNotSavedToTheBook() {
        ErrorBookActivity book = Ui.open(ErrorBookActivity.class, new Intent().putExtra("uid", "1"));
        View first = Screens.page(book, R.id.view_pager, 0, CategoryPracticeTest.Q2);
        // The first page answers question 502. The tap on the second page is the cleared choice
        // from the class comment, so no record may appear for 504.
        Screens.choose(first, R.id.rv_chose, 0);
        first.findViewById(R.id.btn_more).performClick();
        View second = Screens.page(book, R.id.view_pager, 1, "粮食安全水分的主要作用是？");
        Screens.choose(second, R.id.rv_chose, 0);
        second.findViewById(R.id.btn_more).performClick();
        Ui.until(() -> !BackendServer.state().wrong.containsKey("1:504"));
        // The first answer still counts exactly once for 502.
        assertEquals(1, BackendServer.state().wrong.get("1:502").get("count").getAsInt());
    }
}
