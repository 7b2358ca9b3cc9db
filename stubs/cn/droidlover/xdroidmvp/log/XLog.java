// Stand-in for XDroidMvp (not served): debug logging with optional format arguments.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args.length == 0 ? msg : String.format(msg, args));
    }
}
