/*
 * The constructor fills NavigationFragment's rvFragNavi RecyclerView and refreshNavi
 * SmartRefreshLayout. For each one it passes the root view, the resource id, a field description
 * and the expected class to Utils.b and stores the result in the target field. unbind changes
 * neither field.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NavigationFragment_ViewBinding implements Unbinder {
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    target.rvFragNavi = Utils.b(source, R.id.rv_frag_navi, "field 'rvFragNavi'", RecyclerView.class);
    target.refreshNavi = Utils.b(source, R.id.refresh_navi, "field 'refreshNavi'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
