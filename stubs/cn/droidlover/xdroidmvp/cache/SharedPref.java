// Stand-in for XDroidMvp (not served): key/value store over Android SharedPreferences.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String FILE_NAME = "xdroid_shared_pref";
    private static SharedPref instance;
    private final Context app;
    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application (a new process, or a new application under a test host, gets its own). */
    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
