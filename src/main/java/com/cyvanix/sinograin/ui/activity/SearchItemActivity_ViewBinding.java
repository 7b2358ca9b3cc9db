/*
 * Looks up the result screen's RecyclerView and SmartRefreshLayout by id in the source view, casts
 * them and assigns them to the activity's fields. If either is missing, it throws with the field
 * name in the message.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchItemActivity_ViewBinding implements Unbinder {
  public SearchItemActivity_ViewBinding(SearchItemActivity target, View source) {
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rvProjectItem, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refreshProjectItem, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
