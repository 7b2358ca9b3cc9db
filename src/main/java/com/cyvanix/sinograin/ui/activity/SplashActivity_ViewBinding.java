/*
 * Binds the splash screen's countdown label and skip button into the activity and forwards button
 * clicks to its no-argument onClick(). It must be constructed after the layout is inflated, and
 * unbind() clears both fields and works only once.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;
        target.tvSplashSecond = Utils.findRequiredViewAsType(source, R.id.tvSplashSecond, "field 'tvSplashSecond'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.allSplashButton, "field 'allSplashButton' and method 'onClick'");
        target.allSplashButton = Utils.castView(view, R.id.allSplashButton, "field 'allSplashButton'", LinearLayout.class);
        // The debounced listener drops a rapid second tap, so one burst of taps starts the skip
        // action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v1) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSplashSecond = null;
        target.allSplashButton = null;
    }
}
