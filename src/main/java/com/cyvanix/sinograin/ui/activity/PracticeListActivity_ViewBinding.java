/*
 * Wires the two menu text views to PracticeListActivity's navigation methods. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks so one quick double tap does not open
 * two screens.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class PracticeListActivity_ViewBinding implements Unbinder {
    public PracticeListActivity_ViewBinding(final PracticeListActivity target, View source) {
        View view;
        // The description string names the bound method in the error thrown when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_special_practice, "method 'skipPracticeDirection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipPracticeDirection(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_simulation_exam, "method 'skipPracticeExam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipPracticeExam(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
