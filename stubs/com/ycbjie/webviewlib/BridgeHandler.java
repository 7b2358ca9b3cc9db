// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; built on native X5).
package com.ycbjie.webviewlib;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
