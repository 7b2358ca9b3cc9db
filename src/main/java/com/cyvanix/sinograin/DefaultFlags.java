/*
 * Boxed Boolean defaults: DEFAULT_OFF is false, LOG_DEFAULT and PUSH_DEFAULT reuse it, and
 * ALWAYS_ON is true.
 */
package com.cyvanix.sinograin;

/**
 * 常量初始值
 */
public final class DefaultFlags {


    public static final Boolean DEFAULT_OFF = false;
    public static final Boolean LOG_DEFAULT = DEFAULT_OFF;
    public static final Boolean PUSH_DEFAULT = LOG_DEFAULT;
    public static final Boolean ALWAYS_ON = true;
}
