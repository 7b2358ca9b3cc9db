// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; built on native X5).
package com.ycbjie.webviewlib;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Puts the bridge script into each finished page and reports page state to an InterWebListener. */
public class X5WebViewClient extends WebViewClient {

    protected BridgeWebView webView;
    private InterWebListener webListener;

    public X5WebViewClient(BridgeWebView webView, Context context) {
        this.webView = webView;
    }

    public void setWebListener(InterWebListener listener) {
        this.webListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.loadUrl("javascript:" + BridgeWebView.BRIDGE_JS);
        if (webListener != null) {
            webListener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webListener != null) {
            webListener.showErrorView(errorCode);
        }
    }
}
