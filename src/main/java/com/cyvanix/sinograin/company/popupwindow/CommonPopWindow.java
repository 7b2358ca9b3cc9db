/*
 * Builds and shows a bottom popup from a layout resource through a Builder. build inflates the
 * layout, creates a focusable PopupWindow that closes on outside touches, and hands the view to
 * the listener to wire. showAsBottom dims the activity window to the builder's alpha before
 * showing. The dismiss listener sets the alpha back to 1, but only when darkEnable is on and the
 * build context is an Activity.
 */
package com.cyvanix.sinograin.company.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout; the listener gets the inflated view to wire it. With a dark
 * background the activity's window is dimmed to the given alpha while the popup shows.
 */
public class CommonPopWindow {

    private final PopupWindow popupWindow;
    private final Builder builder;

    private CommonPopWindow(Context context, Builder builder) {
        this.builder = builder;
        // The layout is inflated with a null parent, so its root layout params are not applied.
        // Width and height come from setSize instead.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // The last argument makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(view, builder.width, builder.height, true);
        popupWindow.setAnimationStyle(builder.animationStyle);
        popupWindow.setBackgroundDrawable(builder.background);
        popupWindow.setOutsideTouchable(true);
        // The listener runs once, before the popup is first shown, so click handlers are wired
        // here.
        if (builder.listener != null) {
            builder.listener.getChildView(popupWindow, view, builder.layoutResId);
        }
        // Only an Activity has a window to restore. For other contexts no dismiss listener is set.
        if (builder.darkEnable && context instanceof Activity) {
            final Activity activity = (Activity) context;
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(activity, 1f);
                }
            });
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public CommonPopWindow showAsBottom(View anchor) {
        // This checks the anchor's context, not the build context, before dimming.
        if (builder.darkEnable && anchor.getContext() instanceof Activity) {
            setWindowAlpha((Activity) anchor.getContext(), builder.alpha);
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        /**
         * Width and height go straight to PopupWindow, so exact pixels or ViewGroup.LayoutParams
         * constants such as WRAP_CONTENT both work.
         */
        private int width;
        private int height;
        private ViewClickListener listener;
        private boolean darkEnable;
        /**
         * The default of 1 leaves the window undimmed even with dark enabled. A value of 0.5 would
         * halve its opacity.
         */
        private float alpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.darkEnable = darkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
