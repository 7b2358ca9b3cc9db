/*
 * Runs a timed exam screen. The exam and user ids are read from the intent and used to load the
 * questions through the presenter. showQuestions builds one pager page per question, plus two
 * parallel lists: answer details that are sent to the server and answer-board cells that drive a
 * grid in a bottom popup. Each ExaminationFragment reports an answer through onAnswer, which
 * updates both lists and the answered and unanswered counters. Submitting from the popup, or the
 * countdown running out, calls submitExam to total the results for the presenter; openResult then
 * switches to the result screen.
 */
package com.cyvanix.sinograin.exam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.exam.fragment.ExaminationFragment;
import com.cyvanix.sinograin.exam.model.ExamAnswerDetailData;
import com.cyvanix.sinograin.exam.model.ExamQuestionsData;
import com.cyvanix.sinograin.exam.model.ExaminationAnswerBoardData;
import com.cyvanix.sinograin.exam.model.SaveExamResultData;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.adapter2.ExaminationAnswerBoardAdapter;
import com.cyvanix.sinograin.adapter2.ExaminationFragmentAdapter;
import com.cyvanix.sinograin.exam.presenter.ExaminationActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExaminationActivity extends BaseActivity<ExaminationActivityPresenter> implements ExaminationFragment.AnswerListener{

    LinearLayout parentLayout;

    ViewPager viewPager;

    CountdownView countdownView;


    /**
     * Both ids are parsed from string intent extras in initData and are passed to every presenter
     * call.
     */
    private Integer examId = 0;
    private Integer userId = 0;

    //已答的数量
    private int answeredCount = 0;

    /**
     * Exam length in minutes from the question data; submitExam uses it to turn the remaining
     * countdown into time spent.
     */
    private int durationMinutes = 0;


    /**
     * Backs the popup grid adapter and is filled in question order, so a cell's position is also
     * its pager page index.
     */
    List<ExaminationAnswerBoardData> answerBoards = new ArrayList<>();

    /**
     * One entry per question, matched by question id in onAnswer and sent whole with the exam
     * result.
     */
    List<ExamAnswerDetailData> answerDetails = new ArrayList<>();

    ExaminationFragmentAdapter pagerAdapter;

    /**
     * Built once in initAnswerBoard; the exit, submit, swipe and top-bar handlers all use it.
     */
    PopupWindow popupWindow;

    ExaminationAnswerBoardAdapter answerBoardAdapter;

    View answerBoardView;

    ExamQuestionsData examQuestions;

    RecyclerView answerBoardList;

    @Override
    public void getNetData() {
        getP().loadExamQuestions(examId, userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.examination_activity_layout;
    }

    @Override
    protected boolean onTopLeftBack() {
        confirmExit();
        return true;
    }

    @Override
    public void onBackPressedSupport() {
        confirmExit();
    }


    /**
     * Back and the top-left button both come here, so leaving the exam always needs confirmation.
     */
    private void confirmExit()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExaminationActivity.this);
        builder.setMessage("确定退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                popupWindow.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }


    private void confirmSubmit()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExaminationActivity.this);
        // The count of unanswered questions is the board size minus answeredCount; for example, 20
        // questions with 17 answered gives a prompt about 3.
        if(answerBoards.size() == answeredCount)
        {
            builder.setMessage("确定交卷吗？");
        }else{
            builder.setMessage("您还有" + (answerBoards.size() - answeredCount) + "道题没答，确定交卷吗？");

        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both a confirmed submit and countdown expiry go through submitExam.
                submitExam();
                popupWindow.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("考试");

        // Opens the answer board and dims the rest of the window to half opacity; the popup's
        // dismiss listener restores it.
        topBar.addRightImageButton(R.drawable.ic_shangchuan, R.id.topbar_right_open_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
                        setWindowAlpha(1.0f - 0.5f);
                    }
                });

        // The countdown sits in the top bar and is only started in showQuestions, once the exam
        // duration is known.
        countdownView = (CountdownView) getLayoutInflater().inflate(R.layout.count_down_item, topBar, false);
        topBar.addRightView(countdownView, R.id.topbar_right_count_down_button, topBar.generateTopBarTextButtonLayoutParams());
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                //自动交卷，倒计时结束
                submitExam();
            }
        });

        Intent intent = getIntent();
        // Integer.valueOf throws NumberFormatException if either extra is missing or not numeric.
        examId = Integer.valueOf(intent.getStringExtra("examId"));
        userId = Integer.valueOf(intent.getStringExtra("uid"));

        viewPager = findViewById(R.id.view_page);
        //设置按到末尾，左滑的监听
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            private float downX,downY;
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (pagerAdapter == null)
                {
                    return false;
                }

                if(viewPager.getCurrentItem() != pagerAdapter.getCount() - 1)
                {
                    return false;
                }
                // A zero coordinate means no touch-down has been recorded yet, so the first event
                // on the last page only saves its position and returns.
                if (downX == 0 || downY == 0) {
                    //减小误差，只有在手指尚未落下时记录点击坐标,其他时候交给上层组件消费
                    downX = ev.getX();
                    downY = ev.getY();
                    return false;
                }

                switch (ev.getAction()){
                    case MotionEvent.ACTION_UP: {
                        // offX holds the vertical movement and offY the horizontal one; a swipe
                        // counts only when the horizontal movement is larger, beyond the touch
                        // slop, and negative (leftward).
                        float offX = ev.getY() - downY;
                        float offY = ev.getX() - downX;
                        if (Math.abs(offX) < Math.abs(offY) && Math.abs(offY) > ViewConfiguration.get(context).getScaledTouchSlop() && offY < 0) {
                            //左滑
                            cn.droidlover.xdroidmvp.log.XLog.d("showDialog","显示",new Object[0]);
                            // Stops the popup from being shown a second time over itself.
                            if(popupWindow.isShowing())
                            {
                                return false;
                            }
                            popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
                            setWindowAlpha(1.0f - 0.5f);
                        }
                        //手指抬起后,重置上次落点坐标
                        downX = 0;
                        downY = 0;
                        break;
                    }
                }
                return false;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        parentLayout = findViewById(R.id.parent_layout);

        // Must run before getNetData, because showQuestions writes to the board adapter and the
        // board's counter views.
        initAnswerBoard();

        getNetData();

    }

    private void initAnswerBoard()
    {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        answerBoardView = inflater.inflate(R.layout.examination_answerboard_layout, null);
        Button submitButton = answerBoardView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看已答和未答的数量
                confirmSubmit();
            }
        });

        answerBoardList = answerBoardView.findViewById(R.id.list);
        // Seven answer-board cells per row.
        answerBoardList.setLayoutManager(new GridLayoutManager(context, 7));

        answerBoardAdapter = new ExaminationAnswerBoardAdapter(R.layout.examination_answerboard_item_layout, answerBoards);
        answerBoardList.setAdapter(answerBoardAdapter);

        answerBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the board and jumps the pager to the tapped question.
                popupWindow.dismiss();
                setWindowAlpha(1.0f);
                viewPager.setCurrentItem(position);
            }
        });


        // 创建PopupWindow对象
        popupWindow = new PopupWindow(answerBoardView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.PopupWindowBouncingAnim);

        // 点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets an outside touch or back dismiss the popup, which then runs the
        // alpha-restore listener below.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });


        Button dismissButton = answerBoardView.findViewById(R.id.dismiss_button);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }



    /**
     * Elapsed time is the full duration minus what the countdown still shows. For example, 30
     * minutes with 0:12:05 left gives 1800 − 725 = 1075 s, sent as "0:17:55". Parts are not
     * zero-padded, so 65 s becomes "0:1:5".
     */
    public void submitExam()
    {
        //计算出答题时间
        int hour = countdownView.getHour();
        int minute = countdownView.getMinute();
        int second = countdownView.getSecond();
        int f = durationMinutes * 60;
        int leftSecond = f - (hour * 3600) - (minute * 60) - second;
        int remainder = leftSecond % 3600;
        String answerTimeString = (leftSecond / 3600) + ":" + (remainder / 60) + ":" + (remainder % 60);

        //计算总分
        int score = 0;
        int trueCount = 0;
        // Score sums each detail's stored score, which onAnswer sets to zero unless the state is
        // 2; trueCount counts the state-2 entries.
        for (ExamAnswerDetailData detail : answerDetails
                ) {
            if (detail.getState() != null && detail.getState().intValue() == 2)
            {
                trueCount++;
            }

            score += detail.getScore().intValue();
        }

        // Whole-number percentage, truncated: 2 right out of 3 gives 66. An empty list gives 0 and
        // avoids dividing by zero.
        int trueRate = answerDetails.isEmpty() ? 0 : trueCount *100 / answerDetails.size();
        //提交到服务器
        long time = System.currentTimeMillis();
        // The current time in milliseconds is sent both as strings and as a long in separate
        // arguments.
        getP().saveExamResult(userId, examId, score, answerTimeString, trueRate, trueCount, "" + time, time, "" + time, answerDetails);

    }

    @Override
    public ExaminationActivityPresenter newP() {
        return new ExaminationActivityPresenter();
    }


    /**
     * 0.5 dims the activity behind the popup and 1.0 restores it.
     */
    public void setWindowAlpha(float alpha)
    {
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }



    /**
     * Passes the exam id as a string and the session's login uid, matching the string extras that
     * ExaminationResultActivity parses; this screen is finished so back does not return to the
     * exam.
     */
    public void openResult(SaveExamResultData saveExamResultData)
    {
        Intent intent = new Intent(ExaminationActivity.this, ExaminationResultActivity.class);
        intent.putExtra("examId", examId + "");
        intent.putExtra("uid", UserSession.getInstance().getLoginUid());
        startActivity(intent);
        finish();
        return ;
    }

    public void showQuestions(ExamQuestionsData examQuestions)
    {
        this.examQuestions = examQuestions;

        // With no question data, the board is emptied and refreshed, and no pager or countdown is
        // set up.
        answerBoards.clear();

        if(this.examQuestions != null)
        {
            pagerAdapter = new ExaminationFragmentAdapter(getSupportFragmentManager(), this.examQuestions);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
        else
        {
            answerBoardAdapter.notifyDataSetChanged();
            return;
        }

        // totalScore is read but not used further in this method.
        int totalScore = 0;
        if(this.examQuestions.getTotalScore() != null)
        {
            totalScore = this.examQuestions.getTotalScore().intValue();
        }
        //设置时分秒
        if(this.examQuestions.getExamDuration() != null)
        {
            // The countdown takes milliseconds: a 90-minute exam starts at 90 × 60 × 1000 =
            // 5,400,000.
            durationMinutes = this.examQuestions.getExamDuration().intValue();
            //设置时间
            countdownView.start(durationMinutes* 1000 * 60);
        }

        //初始化
        for (int i = 0; i < this.examQuestions.getQuestions().size(); i++) {
            // Each detail starts with an empty answer and is keyed by question id for later lookup
            // in onAnswer.
            ExamAnswerDetailData answerDetailData = new ExamAnswerDetailData(examId, this.examQuestions.getQuestions().get(i).getQuestionId(), "", 0, 0);
            answerDetails.add(answerDetailData);

            ExaminationAnswerBoardData answerData = new ExaminationAnswerBoardData();
            answerData.setQuestionScore(this.examQuestions.getQuestions().get(i).getQuestionScore());
            answerData.setQuestionId(this.examQuestions.getQuestions().get(i).getQuestionId());
            // Board cells are numbered from 1 and start at status 0, meaning not answered.
            answerData.setNumber(i + 1);
            answerData.setAnswerStatus(0);

            answerBoards.add(answerData);
        }
        //设置已答和未答题目统计
        ((TextView)answerBoardView.findViewById(R.id.un_answer_count)).setText(answerBoards.size() - answeredCount + "");
        ((TextView)answerBoardView.findViewById(R.id.answered_count)).setText(answeredCount + "");
        answerBoardAdapter.notifyDataSetChanged();

    }

    //answerStatus 为 2 时表示回答正确，计入得分
    @Override
    public void onAnswer(Number questionId, String studentAnswer, Number answerStatus, int score) {
        //设置，试卷内容
        for (ExamAnswerDetailData answerDetail:answerDetails) {
            // Answers are matched by question id, so a re-answer overwrites the earlier one.
            if(answerDetail.getQuestionId().intValue() == questionId.intValue())
            {
                answerDetail.setStudentAnswer(studentAnswer);
                answerDetail.setState(answerStatus);
                // Only status 2 keeps the fragment's score; any other status records zero for that
                // question.
                if(answerStatus.intValue() != 2)
                {
                    answerDetail.setScore(0);
                }else{
                    answerDetail.setScore(score);
                }
                continue;
            }

        }

        int answerCount = 0;
        for (ExaminationAnswerBoardData answerBoarda: answerBoards
                ) {
            if(answerBoarda.getQuestionId().intValue() == questionId.intValue())
            {
                answerBoarda.setAnswerStatus(answerStatus);
            }
            // Answered means any non-null, non-zero status; the count is rebuilt from all cells on
            // each call, so repeat answers are never counted twice.
            if(answerBoarda.getAnswerStatus() != null && answerBoarda.getAnswerStatus().intValue() != 0)
            {
                answerCount++;
            }
        }
        answerBoardAdapter.notifyDataSetChanged();


        this.answeredCount = answerCount;

        //设置已答和未答题目统计
        ((TextView)answerBoardView.findViewById(R.id.un_answer_count)).setText(answerBoards.size() - answeredCount + "");
        ((TextView)answerBoardView.findViewById(R.id.answered_count)).setText(answeredCount + "");
    }
}
