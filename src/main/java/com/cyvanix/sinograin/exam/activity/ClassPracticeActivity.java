/*
 * Shows a class practice as a swipeable pager of questions, with a bottom popup answer board that
 * lists each question's number and status in a 7-column grid. initData reads practiceId and uid
 * from the intent, builds the board and asks the presenter to load the practice. The presenter
 * calls back showPracticeDetail, which rebuilds the pager and the board items and counts correct
 * and wrong answers. As a PracticeFragment.AnswerCallback the activity receives each answer,
 * forwards it to the presenter and recounts both totals. answerBoardItems is the list the board
 * adapter holds, so it is cleared and refilled in place rather than replaced.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.adapter2.PracticeAnswerBoardAdapter;
import com.cyvanix.sinograin.adapter2.PracticeDetailFragmentAdapter;
import com.cyvanix.sinograin.exam.fragment.PracticeFragment;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsAnswerBoardData;
import com.cyvanix.sinograin.exam.presenter.PracticeClassPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassPracticeActivity extends BaseActivity<PracticeClassPresenter> implements PracticeFragment.AnswerCallback {
    ViewPager viewPager;

    LinearLayout parentLayout;

    PracticeDetailData practiceDetail;

    PracticeDetailFragmentAdapter pagerAdapter;

    PracticeAnswerBoardAdapter answerBoardAdapter;

    RecyclerView answerBoardRecycler;

    View answerBoardView;

    PopupWindow answerBoardPopup;

    /**
     * Number of board items whose status is 2; recounted from zero in showPracticeDetail and in
     * onAnswer.
     */
    int correctCount = 0;

    /**
     * Number of board items whose status is 1; recounted the same way as correctCount.
     */
    int errorCount = 0;

    /**
     * Backing list given to answerBoardAdapter in initAnswerBoard; it must be changed in place,
     * because assigning a new list here would leave the adapter showing the old one.
     */
    List<PracticeQuestionsAnswerBoardData> answerBoardItems = new ArrayList<>();

    private Integer practiceId;

    private Integer uid;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("练习");
        // The menu button opens the answer board at the bottom of parentLayout and dims the window
        // to half opacity. The popup's dismiss listener restores the opacity. answerBoardPopup is
        // only built further down in initData, but the click can only arrive after initData has
        // returned.
        topBar.addRightImageButton(R.mipmap.top_bar_view_opthin, R.id.top_bar_menu).setOnClickListener((v) -> {
            answerBoardPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        });
        hideLoading();

        Intent intent = getIntent();
        // practiceId comes as an int extra and falls back to 0 when absent. uid comes as a string
        // extra and must parse as a decimal integer, or Integer.valueOf throws
        // NumberFormatException.
        practiceId = intent.getIntExtra("practiceId", 0);
        uid =  Integer.valueOf(intent.getStringExtra("uid"));

        viewPager = findViewById(R.id.view_pager);
        parentLayout = findViewById(R.id.parent_layout);

        // The board must exist before getNetData runs, because showPracticeDetail writes to
        // answerBoardView and answerBoardAdapter.
        initAnswerBoard();

        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_contact;
    }

    @Override
    public PracticeClassPresenter newP() {
        return new PracticeClassPresenter();
    }

    @Override
    public void getNetData() {
        getP().loadPracticeDetail(practiceId, uid);
    }

    /**
     * Presenter callback with the loaded practice. A null detail keeps the previous pager, but it
     * still empties the board and sets both labels to 0.
     */
    public void showPracticeDetail(PracticeDetailData practiceDetail) {
        this.practiceDetail = practiceDetail;
        answerBoardItems.clear();
        if (this.practiceDetail != null) {
            pagerAdapter = new PracticeDetailFragmentAdapter(getSupportFragmentManager(), this.practiceDetail);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
        errorCount = 0;
        correctCount = 0;

        // Builds one board item per question, numbered from 1 in question order; the cell at
        // position i sends the pager to page i when tapped. For example, three questions with
        // statuses null, 1 and 2 give items numbered 1 to 3, with errorCount 1 and correctCount 1.
        for(int i = 0; this.practiceDetail != null && i < this.practiceDetail.getQuestions().size(); i ++) {
            PracticeQuestionsAnswerBoardData answerBoardData = new PracticeQuestionsAnswerBoardData();
            answerBoardData.setAnswerStatus(this.practiceDetail.getQuestions().get(i).getAnswerStatus());
            answerBoardData.setQuestionId(this.practiceDetail.getQuestions().get(i).getQuestionId());
            answerBoardData.setNumber(i + 1);
            answerBoardItems.add(answerBoardData);

            // A null status means the question is unanswered and counts toward neither total;
            // values other than 1 and 2 are also not counted.
            if(this.practiceDetail.getQuestions().get(i).getAnswerStatus() == null) {

            } else if(this.practiceDetail.getQuestions().get(i).getAnswerStatus().intValue() == 1) {
                errorCount ++;
            } else if(this.practiceDetail.getQuestions().get(i).getAnswerStatus().intValue() == 2) {
                correctCount ++;
            }
        }
        ((TextView)answerBoardView.findViewById(R.id.correct_tips)).setText(correctCount + "");
        ((TextView)answerBoardView.findViewById(R.id.error_tips)).setText(errorCount + "");
        answerBoardAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the answer board once and wires it to its popup. Tapping a cell closes the popup,
     * restores full window opacity and jumps the pager to that position.
     */
    private void initAnswerBoard() {
        LayoutInflater inflater;
        inflater = (LayoutInflater) this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        answerBoardView = inflater.inflate(R.layout.practice_layout_anwserboard,null);

        answerBoardRecycler = answerBoardView.findViewById(R.id.recyclerView);

        answerBoardRecycler.setLayoutManager(new GridLayoutManager(context, 7));

        answerBoardAdapter = new PracticeAnswerBoardAdapter(R.layout.answerboard_list_item, answerBoardItems);

        answerBoardRecycler.setAdapter(answerBoardAdapter);

        answerBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                answerBoardPopup.dismiss();
                setWindowAlpha(1.0f);
                viewPager.setCurrentItem(position);
            }
        });

        // The popup is full width and as tall as its content. Because it is focusable and
        // outside-touchable, a tap outside it or a back press dismisses it, and the dismiss
        // listener then resets the alpha.
        answerBoardPopup = new PopupWindow(answerBoardView,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        answerBoardPopup.setAnimationStyle(R.style.AnimBottom);
        answerBoardPopup.setOutsideTouchable(true);
        answerBoardPopup.setFocusable(true);
        answerBoardPopup.setTouchable(true);
        answerBoardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        (answerBoardView.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerBoardPopup.dismiss();
            }
        });
    }

    @Override
    public void onAnswer(Number practiceId, Number uid, Number questionId, String result, Number isRight, String answer, Number type, String remark) {
        getP().onAnswer(practiceId, uid, questionId, result, isRight, answer, type, remark);
        errorCount = 0;
        correctCount = 0;

        for(PracticeQuestionsAnswerBoardData answerBoardData : answerBoardItems) {
            if(answerBoardData.getQuestionId().intValue() == questionId.intValue()) {
                answerBoardData.setAnswerStatus(isRight);
            }

            // Items that still have no status add nothing to either total.
            if(answerBoardData.getAnswerStatus() == null) {

            } else {
                if(answerBoardData.getAnswerStatus().intValue() == 1) {
                    errorCount ++;
                }
                if(answerBoardData.getAnswerStatus().intValue() == 2) {
                    correctCount ++;
                }
                ((TextView)answerBoardView.findViewById(R.id.correct_tips)).setText(correctCount + "");
                ((TextView)answerBoardView.findViewById(R.id.error_tips)).setText(errorCount + "");
            }

        }
        answerBoardAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the opacity of the whole activity window: 0.5 while the answer board is shown and 1.0
     * after it closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


}
