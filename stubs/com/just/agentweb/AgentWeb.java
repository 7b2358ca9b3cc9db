// Stand-in for AgentWeb (com.just.agentweb, not served): builds an android.webkit.WebView into the given parent.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public IUrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object o) {
                // The object is added with no check for @JavascriptInterface methods, unlike
                // AgentWeb, which rejects an object that has none.
                webView.addJavascriptInterface(o, name);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                ViewGroup frame = (ViewGroup) webView.getParent();
                if (frame.getParent() != null) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                webView.destroy();
            }
        };
    }

    /** Back key goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Only the page history is used here, whereas AgentWeb first leaves a fullscreen video
        // when one is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(activity, parent, lp);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            builder = new CommonBuilder(activity, parent, lp);
        }

        /** A thin progress bar over the top of the page, filled as the page loads. */
        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams lp;
        private boolean indicator;
        private AgentWebUIControllerImplBase uiController = new AgentWebUIControllerImplBase();

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setVisibility(View.GONE);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
            parent.addView(frame, lp);
            final AgentWebUIControllerImplBase controller = uiController;
            webView.setWebViewClient(new WebViewClient() {
                private boolean failed;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    failed = false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    failed = true;
                    controller.onMainFrameError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!failed) {
                        controller.onShowMainFrame();
                    }
                }
            });
            if (indicator) {
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Only JavaScript is switched on here, whereas AgentWeb's ready applies its full set
            // of default web settings.
            agentWeb.webView.getSettings().setJavaScriptEnabled(true);
            return this;
        }

        public AgentWeb go(String url) {
            // Unlike AgentWeb, whose go runs ready itself when it has not been called, this go
            // does not, so JavaScript stays off unless ready came first.
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
