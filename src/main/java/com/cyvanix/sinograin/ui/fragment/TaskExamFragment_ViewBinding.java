/*
 * Looks up TaskExamFragment's exam list and refresh layout by id in the inflated view and stores
 * them in its fields, failing if a view is absent or of another type; unbind does nothing.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskExamFragment_ViewBinding implements Unbinder {
  public TaskExamFragment_ViewBinding(TaskExamFragment target, View source) {
    target.rvExamItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_exam_table, "field 'rvExamItem'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
