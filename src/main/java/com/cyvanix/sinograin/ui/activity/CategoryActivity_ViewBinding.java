/*
 * Looks up CategoryActivity's grid and refresh layout by ID under the given root and assigns them
 * to its package-visible fields. Butter Knife's findRequiredViewAsType throws if a view is missing
 * or has another type. unbind is empty, so the fields keep their views.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
