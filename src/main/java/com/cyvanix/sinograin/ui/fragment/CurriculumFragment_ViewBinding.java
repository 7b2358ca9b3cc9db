/*
 * Looks up the tab strip and pager of CurriculumFragment by id, throwing if either is missing or
 * has the wrong type. unbind leaves the fields set.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CurriculumFragment_ViewBinding implements Unbinder {
  public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
    target.tabProject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_curriculum, "field 'vpProject'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
