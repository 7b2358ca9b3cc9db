/*
 * Finds the tab strip and pager in the inflated view by id and assigns them to the fragment's
 * fields; findRequiredViewAsType throws if either view is missing or has another type.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ExaminationFragment_ViewBinding implements Unbinder {
  public ExaminationFragment_ViewBinding(ExaminationFragment target, View source) {
    target.tabProject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_examination, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_examination, "field 'vpProject'", ViewPager.class);
  }

  /**
   * Leaves both fields set.
   */
  @Override
  public void unbind() {
  }
}
