/*
 * Shows the user's wrong-answer book as a pager with one page per wrong question id. initData
 * reads uid from the intent and asks the presenter for the ids. showWrongQuestions switches the
 * empty state and builds a new pager adapter. Answers from the pages come back through onAnswer
 * and are forwarded to the presenter unless their type is 0.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.adapter2.ErrorBookFragmentAdapter;
import com.cyvanix.sinograin.exam.fragment.ErrorBookFragment;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsData;
import com.cyvanix.sinograin.exam.presenter.WrongQuestionPresenter;
import com.cyvanix.sinograin.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookActivity extends BaseActivity<WrongQuestionPresenter> implements ErrorBookFragment.AnswerListener {
    ViewPager viewPager;

    ErrorBookFragmentAdapter pagerAdapter;

    List<WrongQuestionIdsData> wrongQuestionIds = new ArrayList<>();

    private Integer uid;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("错题本");

        Intent intent = getIntent();
        // uid comes as a string extra and must parse as a decimal integer, or Integer.valueOf
        // throws NumberFormatException.
        uid =  Integer.valueOf(intent.getStringExtra("uid"));

        viewPager = findViewById(R.id.view_pager);
        LinearLayout parentLayout = findViewById(R.id.parent_layout);

        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_contact;
    }

    @Override
    public WrongQuestionPresenter newP() {
        return new WrongQuestionPresenter();
    }

    @Override
    public void getNetData() {
        getP().loadWrongQuestionIds(uid);
    }

    /**
     * Replaces the stored list with the one from the presenter. The empty state is shown whenever
     * ListUtils.isNotEmpty reports false. A non-null list, even an empty one, gets a fresh
     * adapter, while null keeps the previous adapter.
     */
    public void showWrongQuestions(List<WrongQuestionIdsData> wrongQuestionIds) {
        this.wrongQuestionIds = wrongQuestionIds;
        if(!ListUtils.isNotEmpty(this.wrongQuestionIds)) {
            showNothing();
        } else {
            hideNothing();
        }
        if (this.wrongQuestionIds != null) {
            pagerAdapter = new ErrorBookFragmentAdapter(getSupportFragmentManager(), this.wrongQuestionIds);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnswer(Number questionId, Number uid, String result, Number type) {

        // Answers whose type is 0 stop here and never reach the presenter.
        if(type.intValue() == 0) {
            return;
        }

        getP().onAnswer(questionId, uid, result, type);
    }

}
