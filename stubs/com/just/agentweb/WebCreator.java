// Stand-in for AgentWeb (com.just.agentweb, not served).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
