package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cyvanix.sinograin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields are assigned directly, so they must not be private. Both ids must exist in the layout.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    target.rvProjectItem = c_2.b(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = c_2.b(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }
}
