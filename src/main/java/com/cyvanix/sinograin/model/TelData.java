/*
 * Immutable holder of one phone-number string, with no getter.
 */
package com.cyvanix.sinograin.model;

public class TelData {
    final String tel;

    public TelData(String tel) {
        this.tel = tel;
    }
}
