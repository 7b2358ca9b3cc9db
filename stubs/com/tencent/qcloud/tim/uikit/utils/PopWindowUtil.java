// Stand-in for Tencent TUIKit (not served): shows a view in a popup at a point of its parent.
package com.tencent.qcloud.tim.uikit.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow popup = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        return popup;
    }
}
