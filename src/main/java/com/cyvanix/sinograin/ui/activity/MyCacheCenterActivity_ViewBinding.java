/*
 * Looks up the cache center's back button, two tab titles, two size labels and pager by id and
 * assigns them to MyCacheCenterActivity's fields. Each findRequiredViewAsType call throws when the
 * id is absent or the view is not the expected type. unbind leaves the fields set.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.NoSwipeViewPager;

public class MyCacheCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity uses these fields without null checks in initData, onResume and the event
     * handler, so this must run first.
     */
    public MyCacheCenterActivity_ViewBinding(MyCacheCenterActivity activity, View view) {
        activity.my_cache_center_back_iv = Utils.findRequiredViewAsType(view, R.id.my_cache_center_back_iv, "field 'my_cache_center_back_iv'", ImageView.class);
        activity.my_cache_center_title_complete = Utils.findRequiredViewAsType(view, R.id.my_cache_center_title_complete, "field 'my_cache_center_title_complete'", TextView.class);
        activity.my_cache_center_title_downloading = Utils.findRequiredViewAsType(view, R.id.my_cache_center_title_downloading, "field 'my_cache_center_title_downloading'", TextView.class);
        activity.my_cache_center_used_size_tv = Utils.findRequiredViewAsType(view, R.id.my_cache_center_used_size_tv, "field 'my_cache_center_used_size_tv'", TextView.class);
        activity.my_cache_center_residue_size_tv = Utils.findRequiredViewAsType(view, R.id.my_cache_center_residue_size_tv, "field 'my_cache_center_residue_size_tv'", TextView.class);
        activity.my_cache_center_vp = Utils.findRequiredViewAsType(view, R.id.my_cache_center_vp, "field 'my_cache_center_vp'", NoSwipeViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
