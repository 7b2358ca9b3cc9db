package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cyvanix.sinograin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PracticeExamActivity_ViewBinding implements Unbinder {
    public PracticeExamActivity_ViewBinding(PracticeExamActivity target, View source) {
        // initData uses both the list and the refresh layout, so this binding has to run before
        // it.
        target.rvProjectItem = c_2.b(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
        target.refreshProjectItem = c_2.b(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
    }
}
