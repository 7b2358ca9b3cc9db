/*
 * Assigns the five views that GoTopTeamRankFragment reads to its package-private fields, taking
 * them from the inflated root view.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.R;

public class GoTopTeamRankFragment_ViewBinding implements Unbinder {
  /**
   * Every lookup must succeed: ButterKnife throws, naming the quoted field, if an id is missing
   * from the layout or belongs to another view type.
   */
  public GoTopTeamRankFragment_ViewBinding(GoTopTeamRankFragment target, View source) {
    target.tv_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_score = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_rank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.rv_score_table = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_score_table, "field 'rv_score_table'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
