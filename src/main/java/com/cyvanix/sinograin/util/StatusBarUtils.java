/*
 * Sets the status bar colour and icon darkness for an activity. From API 23 it uses window flags,
 * setStatusBarColor and system UI visibility. On API 19–22 it falls back to a translucent bar
 * tinted through SystemBarTintManager and darkens icons by reflection, trying
 * setMiuiLightStatusBar before setMeizuLightStatusBar. setLightStatusBar reports the route that
 * worked: 3 for the platform flag, 1 for setMiuiLightStatusBar, 2 for setMeizuLightStatusBar and 0
 * for none.
 */
package com.cyvanix.sinograin.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    static {
        Color.parseColor("#20000000");
    }

    public StatusBarUtils() {
    }

    /**
     * Resolves the colour resource through ResUtils and passes isLight as true, which
     * setLightStatusBar treats as dark icons.
     */
    public static void setStatusBarColor(Activity activity,int colorResId) {
        setStatusBar(activity, ResUtils.getColorById(colorResId), true);
    }

    /**
     * dark set to true asks for dark icons on a light bar; the result is 0 below API 19 or when
     * both reflection hooks fail.
     */
    public static int setLightStatusBar(Activity activity, boolean dark) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                // setSystemUiVisibility replaces the whole flag set, so when called from
                // setStatusBar this call decides the final flags.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            result = 3;
        } else if (Build.VERSION.SDK_INT >= 19){
            if (setMiuiLightStatusBar(activity, dark)) {
                result = 1;
            } else {
                if (setMeizuLightStatusBar(activity.getWindow(), dark)) {
                    result = 2;
                }
            }
        }
        return result;
    }

    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * API 23+ colors the bar directly. API 19–22 makes the bar translucent and hands the color to
     * SystemBarTintManager. Below API 19 nothing happens.
     */
    public static void setStatusBar(Activity activity, int color,boolean isLight) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            // 清除半透明状态栏和导航栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //内容延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(color);
            //设置导航栏颜色
            window.setNavigationBarColor(0x00000000);
            //设置状态栏字体颜色
            setLightStatusBar(activity, isLight);

        } else if (Build.VERSION.SDK_INT >= 19) {
            // The translucent bar lets content draw beneath it, and the tint manager fills that
            // area with the given colour.
            setTranslucentStatus(activity, true);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }

    /**
     * Reads a hidden flag constant and a hidden flags field on WindowManager.LayoutParams by
     * reflection; where they don't exist, getDeclaredField throws and the method returns false.
     */
    public static boolean setMeizuLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is static, hence getInt(null); the flags field belongs to this window's
                // params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited params reach the window only through setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Calls setExtraFlags on the window's runtime class by reflection, using a flag read from a
     * LayoutParams class looked up by name.
     */
    public static boolean setMiuiLightStatusBar(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                // Any reflection failure returns false before the API 23 step, which lets
                // setLightStatusBar try setMeizuLightStatusBar.
                return false;
            }
            try {
                // setLightStatusBar calls this only below API 23, so this step runs only for
                // direct callers on newer systems.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }

        }
        return result;
    }

}
