/*
 * Immutable body pairing a username with a password, both fixed at construction.
 */
package com.cyvanix.sinograin.model;

public class LoginMsgBody {
    final String username;
    final String password;

    public LoginMsgBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
