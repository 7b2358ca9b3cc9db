/*
 * Looks up TaskCourseFragment's tab layout and pager by id in the inflated view and stores them in
 * its fields, failing when a view is absent or of another type; unbind leaves them set.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.google.android.material.tabs.TabLayout;

public class TaskCourseFragment_ViewBinding implements Unbinder {
  public TaskCourseFragment_ViewBinding(TaskCourseFragment target, View source) {
    target.tabLayout2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
