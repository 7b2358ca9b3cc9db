/*
 * Reports whether a string is null or has zero length; whitespace counts as content.
 */
package com.cyvanix.sinograin.util;

public class StringUtils {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
