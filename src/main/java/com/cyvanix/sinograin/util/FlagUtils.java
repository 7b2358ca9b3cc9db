/*
 * Reports whether any bit of sFlags is also set in mFlags.
 */
package com.cyvanix.sinograin.util;

public class FlagUtils {
    public static boolean hasFlag(int mFlags, int sFlags) {
        return  (mFlags & sFlags) != 0;
    }
}
