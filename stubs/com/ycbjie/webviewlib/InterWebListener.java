// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; built on native X5).
package com.ycbjie.webviewlib;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView(int type);

    void startProgress(int newProgress);

    void showTitle(String title);
}
