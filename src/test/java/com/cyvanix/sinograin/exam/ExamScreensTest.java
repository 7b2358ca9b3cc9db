/*
 * Opens the native exam, resolution, class practice and competition screens directly by intent,
 * each with extras of the type that screen reads. The first test walks an exam through answering,
 * the submit popup and the confirmation dialog, and then waits for the score on the result screen.
 * The second test only waits for each screen's first content to appear.
 */
package com.cyvanix.sinograin.exam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.exam.activity.ClassPracticeActivity;
import com.cyvanix.sinograin.exam.activity.ExamResolutionActivity;
import com.cyvanix.sinograin.exam.activity.ExaminationActivity;
import com.cyvanix.sinograin.exam.activity.ExaminationResultActivity;
import com.cyvanix.sinograin.exam.activity.GoTopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The native exam screens of the other version, started by intent with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

    @Before
    public void loggedIn() {
        Screens.loggedIn();
    }

    @Test
    public void anExamIsAnsweredSubmittedAndScored() {
        // examId and uid go in as strings here, while the resolution screen below gets ints; each
        // matches how that screen reads its extras.
        ExaminationActivity exam = Ui.open(ExaminationActivity.class, new Intent().putExtra("examId", "33").putExtra("uid", "1"));
        View page = Screens.page(exam, R.id.view_page, 0, CategoryPracticeTest.Q1);
        // Picks option row 1 of the first question so the submission carries an answer.
        Screens.choose(page, R.id.rv_chose, 1);
        exam.findViewById(R.id.topbar_right_open_button).performClick();
        // The top-right button opens a popup whose submit button raises a confirmation dialog;
        // only that dialog's positive button sends the paper.
        Ui.popup().getContentView().findViewById(R.id.submit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExaminationResultActivity result = Ui.openNext(exam, ExaminationResultActivity.class);
        // The score text fills in after the submission returns, so it is polled until it reads 33.
        Ui.until(() -> "33".equals(Ui.text(result.getWindow().getDecorView(), R.id.exam_result_score)));
    }

    @Test
    public void resolutionPracticeAndCompetitionScreensLoad() {
        ExamResolutionActivity resolution = Ui.open(ExamResolutionActivity.class, new Intent().putExtra("examId", 1).putExtra("uid", 1));
        Screens.page(resolution, R.id.view_pager, 0, CategoryPracticeTest.Q1);
        ClassPracticeActivity practice = Ui.open(ClassPracticeActivity.class, new Intent().putExtra("practiceId", 1).putExtra("uid", "1"));
        Screens.page(practice, R.id.view_pager, 0, CategoryPracticeTest.Q1);
        // The competition screen takes its id as the string extra msg and shows its time limit
        // once loaded.
        GoTopActivity competition = Ui.open(GoTopActivity.class, new Intent().putExtra("msg", "9"));
        Ui.waitShown(competition.getWindow().getDecorView(), "10分钟");
    }
}
