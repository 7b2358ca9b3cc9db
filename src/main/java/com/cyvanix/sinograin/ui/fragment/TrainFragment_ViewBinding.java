/*
 * Looks up TrainFragment's SlidingTabLayout by tab_project and its ViewPager by vp_train in the
 * inflated view and assigns them to the fragment's fields. Both lookups are required, so a missing
 * view or one of another type makes the lookup fail.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TrainFragment_ViewBinding implements Unbinder {
    public TrainFragment_ViewBinding(TrainFragment target, View source) {
        target.tabProject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", SlidingTabLayout.class);
        target.vpProject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_train, "field 'vpProject'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
