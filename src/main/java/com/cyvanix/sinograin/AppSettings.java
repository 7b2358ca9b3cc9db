/*
 * Holds one eagerly created, process-wide settings object whose flags come from DefaultFlags: push
 * and log start false, and update starts true.
 */
package com.cyvanix.sinograin;

/** 获取配置单例类 */
public class AppSettings {

    private static AppSettings instance = new AppSettings();

    private boolean pushEnabled = DefaultFlags.LOG_DEFAULT;
    private boolean logEnabled = DefaultFlags.PUSH_DEFAULT;
    private boolean updateEnabled = DefaultFlags.ALWAYS_ON;

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Returns DefaultFlags.DEFAULT_OFF unboxed, which is false. BaseActivity uses it to decide
     * whether to show its floating debug button.
     */
    public boolean isDefaultOff() {
        return DefaultFlags.DEFAULT_OFF;
    }

    public boolean getUpdateEnabled() {
        return updateEnabled;
    }

    public boolean getPushEnabled() {
        return pushEnabled;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

}
