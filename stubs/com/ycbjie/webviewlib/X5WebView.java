// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; built on native X5).
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Installs its own clients at construction; the getters return them so listeners can be attached.
 */
public class X5WebView extends BridgeWebView {

    private final X5WebViewClient x5WebViewClient;
    private final X5WebChromeClient x5WebChromeClient = new X5WebChromeClient();

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        x5WebViewClient = new X5WebViewClient(this, context);
        setWebViewClient(x5WebViewClient);
        setWebChromeClient(x5WebChromeClient);
    }

    public X5WebViewClient getX5WebViewClient() {
        return x5WebViewClient;
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return x5WebChromeClient;
    }
}
