package com.cyvanix.sinograin.chat;

/**
 * Keeps the title of the page the user is on.
 */
public class ChatHelper {
    private static String title;

    public static void setTitle(String title) {
        ChatHelper.title = title;
    }
}
