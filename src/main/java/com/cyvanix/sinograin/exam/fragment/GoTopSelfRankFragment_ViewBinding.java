/*
 * Binds the views from GoTopSelfRankFragment's inflated layout onto its package-private fields,
 * with one lookup per field.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.R;

public class GoTopSelfRankFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source for the id and casts the view it finds. ButterKnife throws, naming
   * the quoted field, if the id is missing or the view has another type, so the layout must
   * contain all seven views.
   */
  public GoTopSelfRankFragment_ViewBinding(GoTopSelfRankFragment target, View source) {
    target.tv_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_position = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_score = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_rank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.iv_myPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_myPhoto, "field 'iv_myPhoto'", QMUIRadiusImageView.class);
    target.rv_score_table = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_score_table, "field 'rv_score_table'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
