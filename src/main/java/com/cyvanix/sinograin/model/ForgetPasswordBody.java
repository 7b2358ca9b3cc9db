/*
 * Immutable request body pairing a codeCheck value with a password.
 */
package com.cyvanix.sinograin.model;

public class ForgetPasswordBody {
    final String codeCheck;

    final String password;


    public ForgetPasswordBody(String codeCheck, String password) {
        this.codeCheck = codeCheck;
        this.password = password;
    }
}
