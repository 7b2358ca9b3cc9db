/*
 * Runs a practice session for one category and user. The presenter fetches the question set and
 * hands it to showQuestion, which gives each question a ViewPager page and builds the answer
 * board. That board is a popup with a seven-column grid of numbered cells and right and wrong
 * tallies. Question fragments report each answer through onAnswer, which saves it through the
 * presenter and refreshes the board. Tapping a board cell jumps the pager to that question, and
 * the window dims while the board is open.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.exam.fragment.PracticeFragment;
import com.cyvanix.sinograin.exam.model.MockPracticeQuestionsData;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsAnswerBoardData;
import com.cyvanix.sinograin.adapter2.PracticeAnswerBoardAdapter;
import com.cyvanix.sinograin.adapter2.PracticeListFragmentAdapter;
import com.cyvanix.sinograin.exam.presenter.PracticeActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class PracticeActivity extends BaseActivity<PracticeActivityPresenter> implements PracticeFragment.AnswerCallback {
    /**
     * categoryId and uid come from the launching intent and are passed to the presenter for
     * loading.
     */
    private Integer categoryId;
    private Integer uid;
    /**
     * Holds the latest set from showQuestion, or null if that call received none.
     */
    MockPracticeQuestionsData mockQuestions;
    ViewPager viewPager;
    PopupWindow answerBoardPopup;
    LinearLayout anchorView;
    View answerBoardView;
    PracticeListFragmentAdapter fragmentAdapter;
    PracticeAnswerBoardAdapter answerBoardAdapter;
    RecyclerView answerBoardList;
    /**
     * Both tallies are rebuilt from scratch on every update: status 2 counts as right, status 1 as
     * wrong, and null or any other value counts as neither.
     */
    int wrongCount = 0;
    int rightCount = 0;
    /**
     * Holds one entry per question, in the same order as the pager pages, so a board position is
     * also a page index. The list is filled and cleared in place, each time followed by
     * notifyDataSetChanged.
     */
    List<PracticeQuestionsAnswerBoardData> answerBoardData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }

    @Override
    public void getNetData() {
        getP().loadMockPracticeQuestions(categoryId, uid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("专项练习");
        // The popup already exists by the time this can be clicked, because initData builds it
        // before returning.
        topBar.addRightImageButton(R.mipmap.practice_filter, R.id.tv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerBoardPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);
            }
        });
        hideLoading();
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryId", 0);
        // uid arrives as a string extra, so a missing or non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        uid = Integer.valueOf(intent.getStringExtra("uid"));
        viewPager = findViewById(R.id.viewPager);
        anchorView = findViewById(R.id.ll_practice);
        // The board must exist before loading starts, because showQuestion writes into
        // answerBoardView and answerBoardAdapter.
        initAnswerBoard();
        getNetData();
    }

    @Override
    public PracticeActivityPresenter newP() {
        return new PracticeActivityPresenter();
    }

    private void initAnswerBoard() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        answerBoardView = inflater.inflate(R.layout.view_answer_board, null);
        answerBoardList = answerBoardView.findViewById(R.id.recyclerView);
        // Lays the numbered cells out seven to a row.
        answerBoardList.setLayoutManager(new GridLayoutManager(context, 7));
        answerBoardAdapter = new PracticeAnswerBoardAdapter(R.layout.item_practice_answer_board, answerBoardData);
        answerBoardList.setAdapter(answerBoardAdapter);
        answerBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                answerBoardPopup.dismiss();
                setWindowAlpha(1f);
                // Because answerBoardData follows question order, the clicked position is also the
                // page index.
                viewPager.setCurrentItem(position);
            }
        });

        //实例化一个PopupWindow
        answerBoardPopup = new PopupWindow(answerBoardView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //存放弹出窗口的动画
        answerBoardPopup.setAnimationStyle(R.style.PracticeAnswerBoard);
        // Outside touches and the back key can close the popup, and the dismiss listener restores
        // full brightness whichever way it closes.
        answerBoardPopup.setOutsideTouchable(true);
        answerBoardPopup.setFocusable(true);
        answerBoardPopup.setTouchable(true);
        answerBoardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        Button closeBtn = answerBoardView.findViewById(R.id.shut_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerBoardPopup.dismiss();
            }
        });
    }

    /**
     * Changes the whole window's alpha: 0.5 dims it behind the board and 1 restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    public void showQuestion(MockPracticeQuestionsData mockQuestions) {
        this.mockQuestions = mockQuestions;
        // Clearing first keeps a repeated load from adding duplicate cells.
        answerBoardData.clear();
        // With null data the old pager adapter stays in place, but the board ends up empty.
        if (this.mockQuestions != null) {
            fragmentAdapter = new PracticeListFragmentAdapter(getSupportFragmentManager(), this.mockQuestions.getQuestions());
            viewPager.setAdapter(fragmentAdapter);
            fragmentAdapter.notifyDataSetChanged();
        }
        rightCount = 0;
        wrongCount = 0;
        // The null check in the loop condition makes a null set yield zero cells and zero tallies.
        for (int i = 0; this.mockQuestions != null && i < this.mockQuestions.getQuestions().size(); i++) {
            PracticeQuestionsAnswerBoardData item = new PracticeQuestionsAnswerBoardData();
            item.setAnswerStatus(this.mockQuestions.getQuestions().get(i).getAnswerStatus());
            item.setQuestionId(this.mockQuestions.getQuestions().get(i).getQuestionId());
            // Cells are labelled from 1, so index 0 shows as "1".
            item.setNumber(i + 1);
            answerBoardData.add(item);

            // For example, statuses [2, 1, null, 2] give rightCount 2 and wrongCount 1.
            if (this.mockQuestions.getQuestions().get(i).getAnswerStatus() != null) {
                if (this.mockQuestions.getQuestions().get(i).getAnswerStatus().intValue() == 2) {
                    rightCount++;
                } else if (this.mockQuestions.getQuestions().get(i).getAnswerStatus().intValue() == 1) {
                    wrongCount++;
                }
            }
        }
        ((TextView) answerBoardView.findViewById(R.id.tv_wrong)).setText("" + wrongCount);
        ((TextView) answerBoardView.findViewById(R.id.tv_right)).setText("" + rightCount);
        answerBoardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnswer(Number practiceId, Number uid, Number questionId, String question, Number answerStatus, String answer, Number duration, String rightAnswer) {
        // The answer is sent for saving first, then the local board is brought in line with it.
        getP().savePractice(practiceId, uid, questionId, question, answerStatus, answer, duration, rightAnswer);
        rightCount = 0;
        wrongCount = 0;
        for (PracticeQuestionsAnswerBoardData i : answerBoardData) {
            // Compares ids by intValue, so ids of different Number types still match, and every
            // entry with that id takes the new status.
            if (i.getQuestionId().intValue() == questionId.intValue()) {
                i.setAnswerStatus(answerStatus);
            }
            if (i.getAnswerStatus() != null) {
                if (i.getAnswerStatus().intValue() == 2) {
                    rightCount++;
                }
                if (i.getAnswerStatus().intValue() == 1) {
                    wrongCount++;
                }

                ((TextView) answerBoardView.findViewById(R.id.tv_wrong)).setText("" + wrongCount);
                ((TextView) answerBoardView.findViewById(R.id.tv_right)).setText("" + rightCount);
            }
        }
        // Redraws the board cells so the answered question shows its new status.
        answerBoardAdapter.notifyDataSetChanged();
    }
}
