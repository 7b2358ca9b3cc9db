/*
 * Immutable request body pairing a tel value with its telCode, both fixed at construction.
 */
package com.cyvanix.sinograin.model;

public class CheckTelBody {
    final String tel;

    final String telCode;

    public CheckTelBody(String tel, String telCode) {
        this.tel = tel;
        this.telCode = telCode;
    }
}
