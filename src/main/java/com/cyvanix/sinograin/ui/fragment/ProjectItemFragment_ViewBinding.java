/*
 * The constructor fills ProjectItemFragment's rvProjectItem RecyclerView and refreshProjectItem
 * SmartRefreshLayout. Each call to Utils.b gets the source view, the resource id, a field
 * description and the expected class, and its result is stored directly in the target's field.
 * unbind resets neither field.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectItemFragment_ViewBinding implements Unbinder {
  public ProjectItemFragment_ViewBinding(ProjectItemFragment target, View source) {
    target.rvProjectItem = Utils.b(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.b(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
