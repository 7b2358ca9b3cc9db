/*
 * Places an invisible, zero-width, full-height popup over the activity's decor view and infers the
 * soft keyboard height from how the popup window's visible frame shrinks. Because the popup
 * resizes with the keyboard, each global layout compares the frame's bottom with the largest
 * bottom seen so far and passes the gap to the listener. Callers set a listener and call
 * showAtDecorView. The listener hears every layout pass, including passes where the height did not
 * change.
 */
package com.cyvanix.sinograin.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 透明的 PopupWindow，通过可见区域的变化计算软键盘高度。
 */
public class KeyboardAwarePopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private View contentView;
    private Activity activity;
    private int keyboardHeight;
    /**
     * Largest visible-frame bottom seen so far; it only grows, so it stands for the
     * keyboard-closed height.
     */
    private int maxHeight;
    private KeyboardListener listener;

    public KeyboardAwarePopup(Activity activity) {
        super(activity);
        this.activity = activity;

        contentView = new View(activity);
        setContentView(contentView);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    public KeyboardAwarePopup showAtDecorView() {
        if (!isShowing()) {
            final View decorView = activity.getWindow().getDecorView();
            // Posted so the decor view is attached and has a window token when the popup is shown.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    showAtLocation(decorView, Gravity.NO_GRAVITY,0,0);
                }
            });

        }
        return this;
    }

    public boolean isKeyboardShowing() {
        return keyboardHeight != 0;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int height = rect.bottom;
        if (height > maxHeight) {
            maxHeight = height;
        }
        // Example: a first pass with bottom 2000 sets the maximum and gives a height of 0; with
        // the keyboard open, bottom 1200 gives 800.
        keyboardHeight = maxHeight - rect.bottom;
        cn.droidlover.xdroidmvp.log.XLog.d("heihtChnage", "heightMax:" + maxHeight + "  rect:" + rect +
                "    keyboardHeight:" + keyboardHeight);
        if (listener != null) {
            listener.onKeyboardChanged(keyboardHeight, rect);
        }
    }

    public KeyboardAwarePopup setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, Rect rect);
    }
}
