/*
 * Concrete text message type that adds nothing to AbstractChatMessage; the getClass check in
 * equals keeps it unequal to other subclasses.
 */
package com.cyvanix.sinograin.chat;

public class TextChatMessage extends AbstractChatMessage {
}
