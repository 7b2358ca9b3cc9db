/*
 * Shows the resolution of an exam as a pager of questions, with a bottom popup answer board in a
 * 7-column grid whose cells are numbered and carry each question's stored status. initData reads
 * examId and uid as int extras, builds the board and asks the presenter to load the detail. The
 * loaded detail comes back through showPracticeDetail. The screen takes no answers, and the
 * correct and wrong totals are read from the loaded detail instead of being counted.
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
import com.cyvanix.sinograin.adapter2.ExamResolutionFragmentAdapter;
import com.cyvanix.sinograin.adapter2.PracticeAnswerBoardAdapter;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsAnswerBoardData;
import com.cyvanix.sinograin.exam.presenter.ExamResolutionActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExamResolutionActivity extends BaseActivity<ExamResolutionActivityPresenter> {
    ViewPager viewPager;

    LinearLayout parentLayout;

    PracticeDetailData practiceDetail;

    ExamResolutionFragmentAdapter pagerAdapter;

    PracticeAnswerBoardAdapter answerBoardAdapter;

    RecyclerView answerBoardRecycler;

    View answerBoardView;

    PopupWindow answerBoardPopup;

    /**
     * Backing list shared with answerBoardAdapter; it is cleared and refilled in place on each
     * load so the adapter keeps seeing the same list.
     */
    List<PracticeQuestionsAnswerBoardData> answerBoardItems = new ArrayList<>();

    private Integer examId;

    private Integer uid;

    public ExamResolutionActivity() {
        new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("答题解析");
        // The menu button opens the board at the bottom of parentLayout and dims the window to
        // half opacity; dismissing the popup restores it.
        topBar.addRightImageButton(R.mipmap.top_bar_view_opthin, R.id.top_bar_menu).setOnClickListener((v) -> {
            answerBoardPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        });

        Intent intent = getIntent();
        // Both ids are int extras that default to 0 when absent.
        examId = intent.getIntExtra("examId", 0);
        uid =  intent.getIntExtra("uid", 0);

        viewPager = findViewById(R.id.view_pager);
        parentLayout = findViewById(R.id.parent_layout);

        // The board must be built before getNetData, because showPracticeDetail uses
        // answerBoardAdapter and answerBoardView.
        initAnswerBoard();

        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_resoulution;
    }

    @Override
    public ExamResolutionActivityPresenter newP() {
        return new ExamResolutionActivityPresenter();
    }

    @Override
    public void getNetData() {
        getP().loadPracticeDetail(examId, uid);
    }

    /**
     * Presenter callback. A null detail empties the board and returns early, leaving the pager and
     * both total labels as they were.
     */
    public void showPracticeDetail(PracticeDetailData practiceDetail) {
        this.practiceDetail = practiceDetail;
        answerBoardItems.clear();
        if (this.practiceDetail != null) {
            pagerAdapter = new ExamResolutionFragmentAdapter(getSupportFragmentManager(), this.practiceDetail);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        } else {
            answerBoardAdapter.notifyDataSetChanged();
            return;
        }

        // Adds one board item per question, numbered from 1 in question order; tapping the cell at
        // position i sends the pager to page i.
        for(int i = 0; i < this.practiceDetail.getQuestions().size(); i ++) {
            PracticeQuestionsAnswerBoardData answerBoardData = new PracticeQuestionsAnswerBoardData();
            answerBoardData.setAnswerStatus(this.practiceDetail.getQuestions().get(i).getAnswerStatus());
            answerBoardData.setQuestionId(this.practiceDetail.getQuestions().get(i).getQuestionId());
            answerBoardData.setNumber(i + 1);
            answerBoardItems.add(answerBoardData);
        }

        // Each total label is set only when the detail carries that value; a null total keeps the
        // label's previous text.
        if(practiceDetail.getCorrect() != null) {
            ((TextView)answerBoardView.findViewById(R.id.correct_tips)).setText(practiceDetail.getCorrect().intValue() + "");
        }
        if(practiceDetail.getError() != null) {
            ((TextView)answerBoardView.findViewById(R.id.error_tips)).setText(practiceDetail.getError().intValue() + "");
        }
        answerBoardAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the board once and wires it to its popup. Tapping a cell closes the popup, restores
     * full opacity and jumps the pager to that position.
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

        // The popup is full width and as tall as its content. It is focusable and
        // outside-touchable, so it can be dismissed from outside, and its dismiss listener resets
        // the window alpha.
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


    /**
     * Sets the opacity of the whole activity window: 0.5 while the board is shown and 1.0 after it
     * closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
