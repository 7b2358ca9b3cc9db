/*
 * Binds the ExamResolutionFragment view fields by looking up each layout id in the given root
 * view. ButterKnife's required lookup fails when a view is missing or has another type. initView,
 * showQuestion and setAnalysisText all write to these fields directly.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class ExamResolutionFragment_ViewBinding implements Unbinder {
  public ExamResolutionFragment_ViewBinding(ExamResolutionFragment target, View source) {
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_nowNum = Utils.findRequiredViewAsType(source, R.id.tv_nowNum, "field 'tv_nowNum'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_chose = Utils.findRequiredViewAsType(source, R.id.rv_chose, "field 'rv_chose'", RecyclerView.class);
    target.l_layout = Utils.findRequiredViewAsType(source, R.id.l_layout, "field 'l_layout'", LinearLayout.class);
    target.answer_true = Utils.findRequiredViewAsType(source, R.id.answer_true, "field 'answer_true'", TextView.class);
    target.answer_my = Utils.findRequiredViewAsType(source, R.id.answer_my, "field 'answer_my'", TextView.class);
    target.answer_info = Utils.findRequiredViewAsType(source, R.id.answer_info, "field 'answer_info'", TextView.class);
  }

  /**
   * Clears nothing; the fields keep their view references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
