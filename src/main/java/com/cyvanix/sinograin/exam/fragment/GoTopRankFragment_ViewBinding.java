/*
 * Binds the tab strip and the pager of GoTopRankFragment by layout id through ButterKnife's
 * required lookup, which fails when either view is missing or of another type; setupPager needs
 * both.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GoTopRankFragment_ViewBinding implements Unbinder {
  public GoTopRankFragment_ViewBinding(GoTopRankFragment target, View source) {
    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_project, "field 'vpProject'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
