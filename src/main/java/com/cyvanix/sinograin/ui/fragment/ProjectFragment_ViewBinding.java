/*
 * The constructor assigns ProjectFragment's tabProject TabLayout and vpProject ViewPager. Each
 * value comes from Utils.b, called with the root view, the resource id, a field description and
 * the expected class. unbind leaves both fields as they are.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.google.android.material.tabs.TabLayout;

public class ProjectFragment_ViewBinding implements Unbinder {
  public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
    target.tabProject = Utils.b(source, R.id.tab_project, "field 'tabProject'", TabLayout.class);
    target.vpProject = Utils.b(source, R.id.vp_project, "field 'vpProject'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
