/*
 * Start and end hooks with empty bodies, for subclasses to override.
 */
package com.cyvanix.sinograin.emptyview;

public class SimpleListener {
    public void onStart() {
    }

    public void onEnd() {
    }
}
