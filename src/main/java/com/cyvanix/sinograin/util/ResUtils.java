package com.cyvanix.sinograin.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.MyApp;

public class ResUtils {
    /**
     * Resolved against the application context, so activity themes do not apply.
     */
    public static int getColorById(int resId){
        return MyApp.getAppContext().getResources().getColor(resId);
    }

    public static Drawable getDrawableById(int resId){
        return  MyApp.getAppContext().getResources().getDrawable(resId);
    }

    /**
     * Gives a recycled row's view back the background, and for text the colours, it was inflated
     * with. The first call on a view keeps them, so it must come before a bind restyles the view.
     */
    public static void restoreInflatedStyle(View view) {
        Object[] style = (Object[]) view.getTag(R.id.inflated_style);
        if (style == null) {
            style = new Object[]{view.getBackground(), view instanceof TextView ? ((TextView) view).getTextColors() : null};
            view.setTag(R.id.inflated_style, style);
        }
        view.setBackground((Drawable) style[0]);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor((ColorStateList) style[1]);
        }
    }
}
