// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; built on native X5).
package com.ycbjie.webviewlib;

public interface CallBackFunction {
    void onCallBack(String data);
}
