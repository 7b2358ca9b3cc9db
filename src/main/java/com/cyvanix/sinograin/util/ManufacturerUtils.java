/*
 * Compares a fixed maker name with Build.MANUFACTURER, ignoring case, so a device reporting
 * "XIAOMI" still passes isXiaomi.
 */
package com.cyvanix.sinograin.util;

import android.os.Build;

/**
 * Tells the phone maker from Build.MANUFACTURER, for choosing the offline push channel.
 */
public class ManufacturerUtils {

    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return is("HUAWEI");
    }

    public static boolean isHonor() {
        return is("HONOR");
    }

    public static boolean isXiaomi() {
        return is("Xiaomi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }

    /**
     * True only when none of the five checks above match, e.g. for any maker not named in this
     * class.
     */
    public static boolean isOther() {
        return !isHuawei() && !isHonor() && !isXiaomi() && !isVivo() && !isOppo();
    }
}
