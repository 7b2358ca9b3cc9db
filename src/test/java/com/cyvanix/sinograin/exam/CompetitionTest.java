/*
 * Drives the competition result flow under Robolectric. A bare, fully set-up Activity plays the
 * web screen: its bridge handler's competitionTask call starts the result screen, and each test
 * follows the next started activity from there. Result id 9 chains on to the success screen.
 * Result id 10 shows a score of 60, and its rank button opens the two-page rankings pager. Every
 * test runs after the @Before hook writes the login session.
 */
package com.cyvanix.sinograin.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.bridge.web.JsBridgeHandler;
import com.cyvanix.sinograin.exam.activity.GoTopEndActivity;
import com.cyvanix.sinograin.exam.activity.GoTopRankActivity;
import com.cyvanix.sinograin.exam.activity.GoTopSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 page's common.competitionTask opens the result; a full score, the success screen; 排行, the rankings. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    /**
     * Runs before each test so the screens find user 1 and a real name in shared preferences.
     */
    @Before
    public void loggedIn() {
        Screens.loggedIn();
    }

    /** The H5 page calls common.competitionTask(resultId) on the bridge object of its web screen. */
    static GoTopEndActivity result(String resultId) {
        // The bare activity owns the bridge call, so the result screen is started from it and can
        // be picked up as its next activity.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        new JsBridgeHandler(web).competitionTask(resultId);
        return Ui.openNext(web, GoTopEndActivity.class);
    }

    @Test
    public void aFullScoreLeadsToTheSuccessScreen() {
        // Result 9 leads straight on to the success screen, which shows a total of 100 and the
        // logged-in real name.
        GoTopSuccessActivity success = Ui.openNext(result("9"), GoTopSuccessActivity.class);
        assertEquals("100", Ui.text(success.getWindow().getDecorView(), R.id.tv_total_count));
        assertEquals("张三", Ui.text(success.getWindow().getDecorView(), R.id.tv_submit_name));
    }

    @Test
    public void rankingsShowSelfAndTeamPages() {
        GoTopEndActivity end = result("10");
        View screen = end.getWindow().getDecorView();
        // Waiting for 60 makes sure the result has loaded before the rank button is pressed.
        Ui.waitShown(screen, "60");
        end.findViewById(R.id.top_button).performClick();
        GoTopRankActivity rank = Ui.openNext(end, GoTopRankActivity.class);
        View ranks = rank.getWindow().getDecorView();
        Ui.waitShown(ranks, "王五");
        Ui.waitShown(ranks, "李四");
        ((ViewPager) rank.findViewById(R.id.vp_project)).setCurrentItem(1);
        Ui.waitShown(ranks, "华东分公司");
        Ui.waitShown(ranks, "华北分公司");
    }
}
