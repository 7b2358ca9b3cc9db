/*
 * An event bus message with no fields; its type is what subscribers receive.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.cyvanix.sinograin.model.LoginData;

public class LoginEvent implements IBus.IEvent {

    public LoginEvent(LoginData data) {
    }
}
