/*
 * Room database holding per-user course download records, reached through two DAOs. getInstance
 * keeps a single open instance and reopens it under a file name built from the stored "login_user"
 * value whenever that name changes. initIfLoggedIn opens it early only when a user is stored.
 */
package com.cyvanix.sinograin.room.database;

import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.coursedown.dao.CourseDownDao;
import com.cyvanix.sinograin.coursedown.dao.CourseLessonDao;

public abstract class UserDataBase extends RoomDatabase {

    private static volatile UserDataBase instance = null;
    public abstract CourseDownDao courseDownDao();
    public abstract CourseLessonDao courseWareDownDao();

    private static String dbName = "UserDatabase.db";

    // One database file per logged-in user; reopened when the user changes or the db was closed
    public static synchronized UserDataBase getInstance() {
        // For example, login_user "abc" yields "User_abc.db", while an empty value yields
        // "User_.db".
        String newDbName = "User_"+SharedPref.getInstance(MyApp.getAppContext()).getString("login_user", "")+".db";
        if (instance == null || !instance.isOpen() || !TextUtils.equals(dbName, newDbName)) {
            dbName = newDbName;
            RoomDatabase.Builder<UserDataBase> builder =
                    Room.databaseBuilder(MyApp.getAppContext(),UserDataBase.class, dbName);
            // This lets the DAOs run on the UI thread; without it Room rejects main-thread
            // queries.
            builder.allowMainThreadQueries();
            // Room finds the concrete subclass by appending "_Impl" to this class name, so
            // UserDataBase_Impl must keep that name and package.
            instance = (UserDataBase) builder.build();
        }
        return instance;
    }

    public static void initIfLoggedIn(){
        //已登录先创建db
        if(!TextUtils.isEmpty(SharedPref.getInstance(MyApp.getAppContext()).getString("login_user", ""))){
            UserDataBase.getInstance();
        }
    }

}
