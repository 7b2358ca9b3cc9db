/*
 * Binds the practice fragment's list view and refresh layout to its fields by view id. Each lookup
 * is required, so a missing view, or one of another type, raises an exception at bind time.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CDPracticeFragment_ViewBinding implements Unbinder {
  public CDPracticeFragment_ViewBinding(CDPracticeFragment target, View source) {
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
