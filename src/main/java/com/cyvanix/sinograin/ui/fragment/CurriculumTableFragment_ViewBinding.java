/*
 * Binds the refresh layout, the list and the root LinearLayout of CurriculumTableFragment by id,
 * throwing when a view is missing or has the wrong type. unbind is empty, so the fragment's fields
 * keep their views afterwards.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;

public class CurriculumTableFragment_ViewBinding implements Unbinder {
  public CurriculumTableFragment_ViewBinding(CurriculumTableFragment target, View source) {
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.rv_train_table = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_train_table, "field 'rv_train_table'", RecyclerView.class);
    target.l_main = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.l_main, "field 'l_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
