/*
 * Binds the list, the refresh layout and the tab row of CourseTableItemFragment by id. Each lookup
 * throws if the view is missing or has the wrong type, and unbind does nothing, so the fields keep
 * their views.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public class CourseTableItemFragment_ViewBinding implements Unbinder {
  public CourseTableItemFragment_ViewBinding(CourseTableItemFragment target, View source) {
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", MySmartRefreshLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout2, "field 'tabLayout2'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
