/*
 * Binds the catalog fragment's list view and refresh layout by view id into its fields.
 * findRequiredViewAsType throws if either view is missing from the layout or has another type.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CDCatalogFragment_ViewBinding implements Unbinder {
  public CDCatalogFragment_ViewBinding(CDCatalogFragment target, View source) {
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
