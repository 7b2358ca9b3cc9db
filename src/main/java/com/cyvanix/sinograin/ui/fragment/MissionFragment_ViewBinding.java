/*
 * Binds MissionFragment's tab strip and pager. The pager is looked up by vp_mission and must be a
 * NoSwipeViewPager, and either lookup throws if the id is missing or the type differs.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.NoSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

public class MissionFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
    }

    public MissionFragment_ViewBinding(MissionFragment t, View source) {
        t.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", TabLayout.class);
        t.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_mission, "field 'vpProject'", NoSwipeViewPager.class);
    }
}
