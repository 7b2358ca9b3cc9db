// Stand-in for the Aliyun VOD player (com.alivc.player, native): the player's log, off until enabled.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
