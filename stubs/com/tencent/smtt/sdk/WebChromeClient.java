// Stand-in for Tencent X5 / TBS (com.tencent.smtt, native): the chrome client that sdk.WebView calls.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
