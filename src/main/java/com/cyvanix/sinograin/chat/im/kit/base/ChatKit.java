package com.cyvanix.sinograin.chat.im.kit.base;

/**
 * The chat kit needs no set-up of its own: the IM is signed in by the screens that use it.
 */
public class ChatKit {

    public static void init() {
    }
}
