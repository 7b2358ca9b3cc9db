/*
 * Shows details of a practice exam identified by the examId intent extra and lets the user start
 * it at any time. Each onResume requests data through submitIntoExamSimulate. showExamData fills
 * the name, info, score and question-count labels. The start button opens the exam page in
 * WebDetailActivity and closes this screen without checking any exam status.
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
import com.cyvanix.sinograin.presenter.IntoExamSimulatePresenter;
import com.cyvanix.sinograin.session.UserSession;

public class IntoExamSimulateActivity extends BaseActivity<IntoExamSimulatePresenter> {

    TextView nameView;
    TextView infoView;

    TextView totalScoreView;
    TextView passScoreView;
    TextView questionCountView;
    Button startButton;

    /**
     * Parsed with Integer.valueOf when the exam is started, so a missing or non-numeric value
     * throws NumberFormatException at that tap, not when the screen loads.
     */
    String examId;

    @Override
    public void getNetData() {
        getP().submitIntoExamSimulate(examId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("模拟考试详情");
        topBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        examId = intent.getStringExtra("examId");

        nameView = findViewById(R.id.tv_intoExamSimulate_title);
        infoView = findViewById(R.id.tv_intoExamSimulate_explain);
        totalScoreView = findViewById(R.id.textView_intoExamSimulate_score);
        passScoreView = findViewById(R.id.textView_intoExamSimulate_pass);
        questionCountView = findViewById(R.id.textView_intoExamSimulate_count);
        startButton = findViewById(R.id.btn_intoExamSimulate_into);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike IntoExamActivity, this builds the URL from the integer examId and uses a
                // single-space title, with the toolbar and progress hidden.
                cn.droidlover.xdroidmvp.router.Router builder = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                builder.to(WebDetailActivity.class);
                builder.putString("artical_title", " ");
                builder.putBoolean("hidetoolBar", true);
                builder.putBoolean("hideProgress", true);

                builder.putString("artical_url", WebUrls.getExamUrl(UserSession.getInstance().getLoginUid(), Integer.valueOf(examId)));
                builder.launch();


                finish();
            }
        });
    }

    /**
     * Requests the details again each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNetData();
    }


    /**
     * The result is not stored. A null field leaves its label as it was, and numbers are shown
     * through toString.
     */
    public void showExamData(IntoExamData examData) {
        if (examData.getExamName() != null) {
            nameView.setText(examData.getExamName());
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
        if (examData.getInfo() != null) {
            infoView.setText(examData.getInfo());
        }
    }

    @Override
    public IntoExamSimulatePresenter newP() {
        return new IntoExamSimulatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_into_exam_simulate;
    }
}
