package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.cyvanix.sinograin.R;

public class PracticeListActivity_ViewBinding implements Unbinder {
    /**
     * Binds tv_special_practice to skipPracticeDirection and tv_simulation_exam to
     * skipPracticeExam. Both ids have to exist in activity_practice_list.
     */
    public PracticeListActivity_ViewBinding(final PracticeListActivity target, View source) {
        View view;
        view = c_2.a(source, R.id.tv_special_practice, "method 'skipPracticeDirection'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.skipPracticeDirection(v);
            }
        });
        view = c_2.a(source, R.id.tv_simulation_exam, "method 'skipPracticeExam'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.skipPracticeExam(v);
            }
        });
    }

}
