// Stand-in for FloatingView (com.imuxuan:floatingview, not served): one draggable magnet view moved between activities.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.app.ActivityThread;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView view;

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Creates the view once, on the application context, in the bottom-start corner; it shows when attached. */
    public FloatingView add() {
        if (view == null) {
            view = new FloatingMagnetView(ActivityThread.currentApplication());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.START;
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && view.getParent() != content) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && view.getParent() == content) {
            content.removeView(view);
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        if (view != null) {
            view.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }
}
