/*
 * A menu screen with two entries: special practice and mock exams. It has no presenter and loads
 * nothing over the network; its only job is navigation.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;

public class PracticeListActivity extends BaseActivity {



    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("练习");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_list;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public cn.droidlover.xdroidmvp.mvp.IPresent newP() {
        // No presenter is created because this screen makes no requests.
        return null;
    }


    /**
     * Called from a click listener set by the view binding, not from this class.
     */
    public void skipPracticeDirection(View view) {
        startActivity(new Intent(this,PracticeDirectionActivity.class));
    }

    public void skipPracticeExam(View view) {
        startActivity(new Intent(this, PracticeExamActivity.class));
    }
}
