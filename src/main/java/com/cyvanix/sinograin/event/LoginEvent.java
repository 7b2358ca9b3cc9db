package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

import com.cyvanix.sinograin.model.LoginData;

/**
 * Holds no fields; receivers learn only that this event type fired.
 */
public class LoginEvent implements c_2.a_2 {

    public LoginEvent(LoginData data) {
    }
}
