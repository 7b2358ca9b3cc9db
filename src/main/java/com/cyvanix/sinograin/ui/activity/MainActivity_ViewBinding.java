/*
 * Binds MainActivity's bottom-tab views and its fragment container from the inflated layout into
 * the activity's package-private fields, one lookup per field. Utils.findRequiredViewAsType throws
 * if an id is absent or the view has another type, naming the quoted field in the message. unbind
 * clears nothing, so the fields keep their views afterwards.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * MainActivity's tab methods read these fields without null checks, so this binding must run
     * before they do.
     */
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        activity.home_bottom_tab_ll = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_ll, "field 'home_bottom_tab_ll'", LinearLayout.class);
        activity.home_bottom_tab_shouye_ll = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_shouye_ll, "field 'home_bottom_tab_shouye_ll'", LinearLayout.class);
        activity.home_bottom_tab_shouye_iv = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_shouye_iv, "field 'home_bottom_tab_shouye_iv'", ImageView.class);
        activity.home_bottom_tab_renwu_ll = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_renwu_ll, "field 'home_bottom_tab_renwu_ll'", LinearLayout.class);
        activity.home_bottom_tab_renwu_iv = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_renwu_iv, "field 'home_bottom_tab_renwu_iv'", ImageView.class);
        activity.home_bottom_tab_shequ_ll = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_shequ_ll, "field 'home_bottom_tab_shequ_ll'", LinearLayout.class);
        activity.home_bottom_tab_shequ_iv = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_shequ_iv, "field 'home_bottom_tab_shequ_iv'", ImageView.class);
        activity.home_bottom_tab_mine_ll = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_mine_ll, "field 'home_bottom_tab_mine_ll'", LinearLayout.class);
        activity.home_bottom_tab_mine_iv = Utils.findRequiredViewAsType(view, R.id.home_bottom_tab_mine_iv, "field 'home_bottom_tab_mine_iv'", ImageView.class);
        activity.fragmentGroup = Utils.findRequiredViewAsType(view, R.id.fragmentGroup, "field 'fragmentGroup'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
