/*
 * Shows details of a formal exam identified by the examId and taskId intent extras, and lets the
 * user enter it while it is under way. Each onResume reloads the data through submitIntoExam with
 * the stored login token. showExamData keeps the result in examData and fills the labels. The
 * start button reads that stored status: 2 opens the exam page in WebDetailActivity and closes
 * this screen, while 1 and 3 show toasts. A missing result or a null status shows an error toast.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.presenter.IntoExamPresenter;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.util.ToastUtils;

public class IntoExamActivity extends BaseActivity<IntoExamPresenter> {

    TextView examNameView;
    TextView examTimeView;
    TextView infoView;

    TextView durationView;
    TextView totalScoreView;
    TextView passScoreView;
    TextView questionCountView;
    TextView scoreView;
    TextView certificateView;
    Button startButton;

    /**
     * Latest result from showExamData. It stays null until the first response arrives, which the
     * start button checks for.
     */
    private IntoExamData examData;
    private String examId;
    private String taskId;

    @Override
    public void getNetData() {
        // Falls back to null when no login token has been saved, and is passed on unchanged.
        String loginToken = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null);
        getP().submitIntoExam(loginToken, examId, taskId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("考试");
        topBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        examId = intent.getStringExtra("examId");
        taskId = intent.getStringExtra("taskId");

        examNameView = findViewById(R.id.tv_intoExam_title);
        examTimeView = findViewById(R.id.tv_intoExam_time);
        infoView = findViewById(R.id.tv_intoExam_explain);
        durationView = findViewById(R.id.textView_intoExam_time);
        totalScoreView = findViewById(R.id.textView_intoExam_score);
        passScoreView = findViewById(R.id.textView_intoExam_pass);
        questionCountView = findViewById(R.id.textView_intoExam_count);
        scoreView = findViewById(R.id.textView_intoExam_getScore);
        certificateView = findViewById(R.id.textView_intoExam_certificate);
        startButton = findViewById(R.id.btn_intoExam_into);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers both the case where no data has arrived yet and a null status; comparing
                // a null Integer status with an int below would unbox it and throw.
                if (examData == null || examData.getExamStatus() == null) {
                    ToastUtils.showToast("试卷状态数据错误");
                    return;
                }
                // Opens the exam page with an empty title and with the toolbar and progress
                // hidden. The URL is built from the login uid and the string examId, and finish
                // makes the back key skip this screen.
                if (examData.getExamStatus() == 2) {//已开始
                    cn.droidlover.xdroidmvp.router.Router builder = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                    builder.to(WebDetailActivity.class);
                    builder.putString("artical_title", "");
                    builder.putBoolean("hidetoolBar", true);
                    builder.putBoolean("hideProgress", true);
                    builder.putString("artical_url", WebUrls.getExamUrlByStringId(UserSession.getInstance().getLoginUid(), examId));
                    builder.launch();
                    finish();
                }
                else if (examData.getExamStatus() == 1) {
                    ToastUtils.showToast("考试未开始");
                } else if (examData.getExamStatus() == 3) {
                    ToastUtils.showToast("考试已结束");
                }

            }
        });
    }

    /**
     * Reloading here, not only at creation, means the status that the start button checks is
     * fetched again each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNetData();
    }

    /**
     * The result is stored before any label is set, so the start button sees it even when some
     * fields are null. Each label changes only when its value is non-null, and numbers are shown
     * through toString.
     */
    public void showExamData(IntoExamData examData) {
        this.examData = examData;
        if (examData.getExamName() != null) {
            examNameView.setText(examData.getExamName());
        }
        if (examData.getExamTime() != null) {
            examTimeView.setText(examData.getExamTime());
        }
        if (examData.getExamDuration() != null) {
            durationView.setText(examData.getExamDuration().toString());
        }
        if (examData.getTotalScore() != null) {
            totalScoreView.setText(examData.getTotalScore().toString());
        }
        if (examData.getPassScore() != null) {
            passScoreView.setText(examData.getPassScore().toString());
        }
        if (examData.getQuestionCount() != null) {
            questionCountView.setText(examData.getQuestionCount().toString());
        }
        if (examData.getScore() != null) {
            scoreView.setText(examData.getScore().toString());
        }
        if (examData.getCertificate() != null) {
            certificateView.setText(examData.getCertificate().toString());
        }
        if (examData.getInfo() != null) {
            infoView.setText(examData.getInfo());
        }
    }

    @Override
    public IntoExamPresenter newP() {
        return new IntoExamPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_into_exam;
    }
}
