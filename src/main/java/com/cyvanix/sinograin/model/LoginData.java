/*
 * Read-only login result. messageCount is a String, so callers that need a number must parse it
 * themselves.
 */
package com.cyvanix.sinograin.model;

/**
 * What a successful login returns.
 */
public class LoginData {
    private String token;
    private String username;
    private String uid;
    private String realName;
    private String messageCount;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getUid() {
        return uid;
    }

    public String getRealName() {
        return realName;
    }

    public String getMessageCount() {
        return messageCount;
    }
}
