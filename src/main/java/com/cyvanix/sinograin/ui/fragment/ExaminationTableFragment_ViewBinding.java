/*
 * Finds the refresh layout, recycler view and root linear layout in the inflated view by id and
 * assigns them to ExaminationTableFragment's package-private fields; findRequiredViewAsType throws
 * if any of them is missing or has another type.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;

public class ExaminationTableFragment_ViewBinding implements Unbinder {
  public ExaminationTableFragment_ViewBinding(ExaminationTableFragment target, View source) {
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_curriculum_table, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.rv_train_table = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_curriculum_table, "field 'rv_train_table'", RecyclerView.class);
    target.l_main = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.curriculun_main, "field 'l_main'", LinearLayout.class);
  }

  /**
   * Leaves all three fields set.
   */
  @Override
  public void unbind() {
  }
}
