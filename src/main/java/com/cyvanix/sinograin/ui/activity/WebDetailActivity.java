/*
 * Shows one web page in an AgentWeb view placed in frWebContainer, configured from Intent extras.
 * initData reads the URL, the title and the flags, sets up the top bar, then calls initAgentWeb.
 * That builds the view, starts loading the URL and exposes a JavaScript object, and getNetData
 * reloads the same URL. onPause, onResume, onDestroy, onKeyDown and getNetData all use agentWeb,
 * so they rely on initData having built it.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.bridge.web.JsBridgeHandler;
import com.cyvanix.sinograin.widget.WebErrorClient;
import com.just.agentweb.AgentWeb;

public class WebDetailActivity extends BaseActivity {

  private AgentWeb agentWeb;
  private String articleUrl;

  private boolean hideProgress;

  FrameLayout frWebContainer;
  private boolean userLayoutLoading;

  /**
   * Builds the view in a fixed order: parent and indicator choice, error UI controller,
   * createAgentWeb, ready, then go. go returns the instance and begins loading articleUrl, so the
   * WebSettings below are applied after loading has started.
   */
  private void initAgentWeb() {
    AgentWeb.IndicatorBuilder builder =
        AgentWeb.with(this).setAgentWebParent(frWebContainer, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    AgentWeb.CommonBuilder preparation;

    // 根据 hideProgress 决定进度条的构建方式
    if (hideProgress) {
      preparation = builder.closeIndicator();
    } else {
      preparation = builder.useDefaultIndicator();
    }

    preparation.setAgentWebUIController(new WebErrorClient(this));
    AgentWeb.PreAgentWeb creator = preparation.createAgentWeb();

    creator.ready();

    agentWeb = creator.go(articleUrl);

    WebSettings webSettings = agentWeb.getWebCreator().getWebView().getSettings();
    webSettings.setAppCacheEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);

    // LOAD_NO_CACHE sends each load to the network even though the caches above are enabled.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);

    //扩大比例的缩放
    webSettings.setUseWideViewPort(true);
    //自适应屏幕
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


    JsBridgeHandler jsBridgeHandler = new JsBridgeHandler(this);
    // Page scripts reach the bridge handler under the name common, which depends on JavaScript
    // being enabled above.
    agentWeb.getJsInterfaceHolder().addJavaObject("common", jsBridgeHandler);

  }

  @Override public int getLayoutId() {
    return R.layout.activity_web_detail;
  }

  @Override public void initData(Bundle savedInstanceState) {
    Intent intent = getIntent();
    articleUrl = intent.getStringExtra("artical_url");
    Log.e("WebDetailActivity url ", articleUrl);
    String title = intent.getStringExtra("artical_title");
    boolean hideToolBar = intent.getBooleanExtra("hidetoolBar", false);
    hideProgress = intent.getBooleanExtra("hideProgress", false);

    userLayoutLoading = intent.getBooleanExtra("userLayoutLoading", false);

    // With userLayoutLoading false, hideLoading runs at once; when it is true, hideLoading is not
    // called here.
    if (!userLayoutLoading) {
      hideLoading();
    }

    topBar.setTitle(title);
    topBar.setVisibility(hideToolBar ? View.GONE : View.VISIBLE);

    topBar.setTitle(title);

    initAgentWeb();
  }

  @Override public void getNetData() {

    agentWeb.getUrlLoader().loadUrl(articleUrl);
  }

  @Override public Object newP() {
    return null;
  }

  @Override protected void onDestroy() {
    agentWeb.getWebLifeCycle().onDestroy();
    super.onDestroy();
  }

  /**
   * AgentWeb gets the key first, for example Back for page history, and the activity handles it
   * only if AgentWeb returns false.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (agentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onPause() {
    agentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override protected void onResume() {
    agentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }
}
