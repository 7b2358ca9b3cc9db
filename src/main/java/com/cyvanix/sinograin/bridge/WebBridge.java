/*
 * Declares an empty marker type that JsBridgeHandler implements, adding no methods of its own.
 */
package com.cyvanix.sinograin.bridge;

public interface WebBridge {
}
