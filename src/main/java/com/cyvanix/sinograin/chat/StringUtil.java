/*
 * Reports a string as empty when it is null or has length zero; whitespace-only text does not
 * count as empty.
 */
package com.cyvanix.sinograin.chat;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || "".equals(text);
    }
}
