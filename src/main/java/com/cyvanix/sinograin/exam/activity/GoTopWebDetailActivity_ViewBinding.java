/*
 * Binds the view with id fr_webcontainer in the given root into
 * GoTopWebDetailActivity.frWebContainer, failing if it is missing or not a FrameLayout. unbind
 * does nothing, so the field stays set.
 */
package com.cyvanix.sinograin.exam.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class GoTopWebDetailActivity_ViewBinding implements Unbinder {


    public GoTopWebDetailActivity_ViewBinding(GoTopWebDetailActivity target, View source) {
        target.frWebContainer = Utils.findRequiredViewAsType(source, R.id.fr_webcontainer, "field 'frWebContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
