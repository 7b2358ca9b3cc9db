package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Assigns the three views by id. Each id must exist in the inflated layout with the given type,
 * and the target fields must stay package-visible because they are set directly.
 */
public class CourseTableItemFragment_ViewBinding implements Unbinder {
  public CourseTableItemFragment_ViewBinding(CourseTableItemFragment target, View source) {
    target.rvProjectItem = butterknife.b.c_2.b(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = butterknife.b.c_2.b(source, R.id.refresh_project_item, "field 'refreshProjectItem'", MySmartRefreshLayout.class);
    target.tabLayout2 = butterknife.b.c_2.b(source, R.id.tab_layout2, "field 'tabLayout2'", TabLayout.class);
  }
}
