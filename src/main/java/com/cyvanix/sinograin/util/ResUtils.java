package com.cyvanix.sinograin.util;

import android.graphics.drawable.Drawable;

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
}
