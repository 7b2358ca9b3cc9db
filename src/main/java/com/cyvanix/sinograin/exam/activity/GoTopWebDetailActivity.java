/*
 * Shows a web page in AgentWeb inside frWebContainer, with intent extras choosing whether the
 * toolbar, the progress indicator and the loading view appear. initData reads the extras and then
 * calls initAgentWeb, which builds the WebView, loads url and exposes a JavaScript bridge object
 * named "common". From then on the activity forwards pause, resume, destroy and key events to that
 * AgentWeb instance. The top-left back action asks the page to run its own back() function instead
 * of closing the screen.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.bridge.web.JsBridgeHandler;
import com.cyvanix.sinograin.widget.WebErrorClient;
import com.just.agentweb.AgentWeb;

/**
 * 使用 AgentWeb 加载网页的详情页
 */

public class GoTopWebDetailActivity extends BaseActivity {

    /**
     * Filled by GoTopWebDetailActivity_ViewBinding, and it must be set before initAgentWeb uses it
     * as the WebView's parent.
     */
    FrameLayout frWebContainer;

    private String url;//文章链接
    /**
     * Stays null until initAgentWeb runs, so the lifecycle and key overrides below depend on
     * initData having completed.
     */
    private AgentWeb agentWeb;
    /**
     * When false, initData hides the loading view straight away.
     */
    private boolean userLayoutLoading;
    private boolean hideProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_web_detail;
    }

    @Override
    public cn.droidlover.xdroidmvp.mvp.IPresent newP() {
        return null;
    }


    @Override
    public void getNetData() {
        // Loads url again on the existing AgentWeb, which go(url) already loaded once at creation.
        agentWeb.getUrlLoader().loadUrl(url);
    }

    private void initAgentWeb() {
        AgentWeb.IndicatorBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(frWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        AgentWeb.CommonBuilder agentWebPreparation;
        // hideProgress chooses between no indicator and AgentWeb's default progress bar.
        if (hideProgress) {
            agentWebPreparation = builder.closeIndicator();
        } else {
            agentWebPreparation = builder.useDefaultIndicator();
        }
        agentWebPreparation.setAgentWebUIController(new WebErrorClient(this));
        AgentWeb.PreAgentWeb agentWebCreator = agentWebPreparation.createAgentWeb();
        agentWebCreator.ready();
        // go(url) creates the WebView, and the settings below are applied to that WebView.
        agentWeb = agentWebCreator.go(url);

        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes page loads bypass the HTTP cache, even though app cache and DOM
        // storage are enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Pinch zoom works through the built-in controls, but the on-screen zoom buttons stay
        // hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page scripts can call JsBridgeHandler methods through the global name "common".
        agentWeb.getJsInterfaceHolder().addJavaObject("common", new JsBridgeHandler(this));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //获取intent中的参数值
        Intent intent = getIntent();
        // Stays null if the caller omits "artical_url".
        url = intent.getStringExtra("artical_url");
        String title = intent.getStringExtra("artical_title");
        // The toolbar shows unless the caller passes true.
        boolean hide = intent.getBooleanExtra("hidetoolBar", false);
        hideProgress = intent.getBooleanExtra("hideProgress", false);
        userLayoutLoading = intent.getBooleanExtra("userLayoutLoading", false);
        if (!userLayoutLoading) {
            hideLoading();
        }
        topBar.setTitle(title);
        topBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        topBar.setTitle(title);
        // Runs last because it needs url and hideProgress, which are read above.
        initAgentWeb();
    }


    @Override
    protected void onDestroy() {
        // Lets AgentWeb release its WebView before the activity tears down.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key first (for example, back navigation within the page history),
        // otherwise normal activity handling applies.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected boolean onTopLeftBack() {
        // Hands back navigation to the page's JavaScript back() function, and returning true marks
        // the press as handled so the activity stays open.
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:back()");
        return true;
    }
}
