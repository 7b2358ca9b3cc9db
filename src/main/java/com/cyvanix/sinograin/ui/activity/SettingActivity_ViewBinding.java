/*
 * Binds the settings screen's views from an inflated layout into the activity's fields and routes
 * clicks on five of them to the activity's single onClick(View) handler. The constructor must run
 * after the layout is inflated, because each lookup throws when a required id is absent or has the
 * wrong type. unbind() nulls every field the constructor set and works only once per binding,
 * since it clears its own target first. The activity is the only shared state: the binding writes
 * into its fields and keeps a reference to it until unbound.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind() can reach the activity; null marks the binding as already released.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.settingUsageTv = Utils.findRequiredViewAsType(source, R.id.setting_usage_tv, "field 'settingUsageTv'", TextView.class);
        // Clickable views are found untyped first so the same View both fills the field after a
        // cast and receives the listener; the description string names the field and the method,
        // so a missing id produces a readable error.
        View view = Utils.findRequiredView(source, R.id.cbSettingCache, "field 'cbSettingCache' and method 'onClick'");
        target.cbSettingCache = Utils.castView(view, R.id.cbSettingCache, "field 'cbSettingCache'", AppCompatCheckBox.class);
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so rapid taps do not run onClick twice; the view passed on lets onClick tell the
        // five sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v1) {
                target.onClick(v1);
            }
        });
        target.settingAutoCacheGroup = Utils.findRequiredViewAsType(source, R.id.setting_auto_cache_group, "field 'settingAutoCacheGroup'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.cbSettingImage, "field 'cbSettingImage' and method 'onClick'");
        target.cbSettingImage = Utils.castView(view2, R.id.cbSettingImage, "field 'cbSettingImage'", AppCompatCheckBox.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v1) {
                target.onClick(v1);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.cbSettingNight, "field 'cbSettingNight' and method 'onClick'");
        target.cbSettingNight = Utils.castView(view3, R.id.cbSettingNight, "field 'cbSettingNight'", AppCompatCheckBox.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v1) {
                target.onClick(v1);
            }
        });
        target.settingUsageCard = Utils.findRequiredViewAsType(source, R.id.setting_usage_card, "field 'settingUsageCard'", CardView.class);
        target.settingOtherTv = Utils.findRequiredViewAsType(source, R.id.setting_other_tv, "field 'settingOtherTv'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.llSettingFeedback, "field 'llSettingFeedback' and method 'onClick'");
        // The view with id llSettingFeedback must be a TextView, or a subclass of one, in the
        // layout; otherwise castView throws.
        target.llSettingFeedback = Utils.castView(view4, R.id.llSettingFeedback, "field 'llSettingFeedback'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v1) {
                target.onClick(v1);
            }
        });
        target.tvSettingClear = Utils.findRequiredViewAsType(source, R.id.tvSettingClear, "field 'tvSettingClear'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.llSettingClear, "field 'llSettingClear' and method 'onClick'");
        target.llSettingClear = Utils.castView(view5, R.id.llSettingClear, "field 'llSettingClear'", LinearLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v1) {
                target.onClick(v1);
            }
        });
        target.settingOtherGroup = Utils.findRequiredViewAsType(source, R.id.setting_other_group, "field 'settingOtherGroup'", CardView.class);
        target.tvSettingNight = Utils.findRequiredViewAsType(source, R.id.tvSettingNight, "field 'tvSettingNight'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Reading and clearing target before nulling the fields means a second unbind() fails here
        // instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view hierarchy; the
        // click listeners stay attached to the views themselves.
        target.qmTopbar = null;
        target.settingUsageTv = null;
        target.cbSettingCache = null;
        target.settingAutoCacheGroup = null;
        target.cbSettingImage = null;
        target.cbSettingNight = null;
        target.settingUsageCard = null;
        target.settingOtherTv = null;
        target.llSettingFeedback = null;
        target.tvSettingClear = null;
        target.llSettingClear = null;
        target.settingOtherGroup = null;
        target.tvSettingNight = null;
    }
}
