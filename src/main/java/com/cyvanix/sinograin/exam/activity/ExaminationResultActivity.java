/*
 * Shows a finished exam's result. It loads the result for the exam and user ids from the intent,
 * then showResult fills the score, answer time, correct count and correct rate. The score
 * background follows the pass status, and the review button follows the watch-answer setting. Only
 * when watch-answer is 1 does tapping the review button open ExamResolutionActivity, and this
 * screen then closes.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.exam.model.ExamQuestionsResultData;
import com.cyvanix.sinograin.exam.presenter.ExaminationResultPresenter;

public class ExaminationResultActivity extends BaseActivity<ExaminationResultPresenter> {
    private Integer examId = 0;
    private Integer userId = 0;
    private TextView scoreView;
    private TextView answerTimeView;
    private TextView trueCountView;
    private TextView trueRateView;
    private Button resultButton;
    private Button closeButton;

    /**
     * Set only by showResult: 1 when answers may be viewed, 0 otherwise; the review button reads
     * it.
     */
    private int watchAnswerFlag = 0;


    @Override
    public int getLayoutId() {
        return R.layout.examination_result_activity_layout;
    }

    @Override
    public void getNetData() {
        getP().loadExamQuestionsResult(examId, userId);
    }



    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Expects both extras as numeric strings; Integer.valueOf throws on a missing or
        // non-numeric value.
        examId = Integer.valueOf(intent.getStringExtra("examId"));
        userId = Integer.valueOf(intent.getStringExtra("uid"));

        trueRateView = findViewById(R.id.exam_result_true_rate);
        trueCountView = findViewById(R.id.exam_result_true_count);
        answerTimeView  = findViewById(R.id.exam_result_trwe_time);
        scoreView = findViewById(R.id.exam_result_score);

        closeButton = findViewById(R.id.exam_result_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resultButton = findViewById(R.id.exam_result_button);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(watchAnswerFlag == 1)
                {
                    //查看解析
                    Intent intent = new Intent(ExaminationResultActivity.this, ExamResolutionActivity.class);
                    // These extras are passed as Integer values, not strings.
                    intent.putExtra("examId", examId);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                    finish();
                }
                if(watchAnswerFlag == 2)
                {
                }

            }
        });
        getNetData();
    }

    public void showResult(ExamQuestionsResultData resultData)
    {
        // Each field is filled only when the server value is non-null; otherwise the layout's own
        // text stays.
        if(resultData.getStudentScore() != null)
        {
            scoreView.setText(resultData.getStudentScore().intValue() + "");
        }

        if(resultData.getAnswerTime() != null)
        {
            answerTimeView.setText(resultData.getAnswerTime() + "");
        }

        if(resultData.getTrueCount() != null)
        {
            trueCountView.setText(resultData.getTrueCount().intValue() + "");
        }

        if(resultData.getTrueRate() != null)
        {
            trueRateView.setText(resultData.getTrueRate().intValue() + "");
        }

        if(resultData.getPassStatus() != null)
        {
            // Pass status 1 and 2 each pick a score background; any other value leaves the current
            // background.
            if(resultData.getPassStatus().intValue() == 1)
            {
                //及格
                Drawable enableIcon = scoreView.getContext().getResources().getDrawable(R.drawable.green_play_background);
                scoreView.setBackground(enableIcon);
            }else if(resultData.getPassStatus().intValue() == 2)
            {
                //不及格
                Drawable enableIcon = scoreView.getContext().getResources().getDrawable(R.drawable.read_play_background);
                scoreView.setBackground(enableIcon);
            }
        }

        if(resultData.getWatchAnswer() != null)
        {
            //可查阅
            if(resultData.getWatchAnswer().intValue() == 1)
            {
                watchAnswerFlag = 1;
                resultButton.setTextColor(getResources().getColor(R.color.white));
                resultButton.setBackground(getResources().getDrawable(R.drawable.green_button_background));
            }else if (resultData.getWatchAnswer().intValue() == 2)
            {
                //不可查阅
                watchAnswerFlag = 0;
                resultButton.setTextColor(getResources().getColor(R.color.black_text));
                resultButton.setBackground(getResources().getDrawable(R.drawable.black_button_background));
            }
        }
    }


    @Override
    public ExaminationResultPresenter newP() {
        return new ExaminationResultPresenter();
    }
}
