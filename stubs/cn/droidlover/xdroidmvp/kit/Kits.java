// Stand-in for XDroidMvp (not served): date formatting and network state helpers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Kits {

    public static class Date {
        public static String getYmd(long timeInMillis) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date(timeInMillis));
        }
    }

    public static class NetWork {
        public static boolean isConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
