// Stand-in for AgentWeb (com.just.agentweb, not served): page-state callbacks a caller may override.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    /** The main page failed to load. */
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** The main page finished loading without error. */
    public void onShowMainFrame() {
    }
}
