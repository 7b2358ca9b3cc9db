package com.cyvanix.sinograin.session;

import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.model.StudentInfoData;
import com.google.gson.Gson;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * The logged-in user, kept in SharedPref under the keys the screens also read directly
 * (login_token, login_user, login_uid, login_realName, tuikit_login_*).
 */
public class UserSession {

    private static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private SharedPref pref() {
        return SharedPref.getInstance(MyApp.getAppContext());
    }

    public void saveLoginData(LoginData data) {
        SharedPref pref = pref();
        pref.putString("login_token", data.getToken());
        pref.putString("login_user", data.getUsername());
        pref.putString("login_uid", data.getUid());
        pref.putString("login_realName", data.getRealName());
    }

    public String getLoginUid() {
        return pref().getString("login_uid", "");
    }

    /** Null until a login has stored a name. */
    public String getRealName() {
        return pref().getString("login_realName", null);
    }

    /** Stored with the current time, which MainActivity checks against the sig's lifetime. */
    public void saveUserSig(int appId, String userSig) {
        SharedPref pref = pref();
        pref.putInt("tuikit_login_appid", appId);
        pref.putString("tuikit_login_usersig", userSig);
        pref.putLong("tuikit_login_data_time", System.currentTimeMillis());
    }

    /** Null until saveStudentInfo has run. */
    public StudentInfoData getStudentInfo() {
        return new Gson().fromJson(pref().getString("student_info", null), StudentInfoData.class);
    }

    public void saveStudentInfo(StudentInfoData data) {
        pref().putString("student_info", new Gson().toJson(data));
    }

    public void logout() {
        SharedPref pref = pref();
        pref.remove("login_token");
        pref.remove("login_user");
        pref.remove("login_uid");
        pref.remove("login_realName");
        pref.remove("student_info");
        pref.remove("tuikit_login_appid");
        pref.remove("tuikit_login_usersig");
        pref.remove("tuikit_login_data_time");
    }
}
