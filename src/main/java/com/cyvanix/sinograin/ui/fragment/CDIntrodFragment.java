/*
 * Shows a course introduction page in an AgentWeb browser placed inside a frame container.
 * initData reads the URL from the arguments and builds the browser, which starts loading the page.
 * The WebView's caching, JavaScript and zoom settings are then configured. reload loads the same
 * URL again and needs initData to have run first.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.presenter.ProjectPresenter2;
import com.cyvanix.sinograin.widget.WebErrorClient;
import com.just.agentweb.AgentWeb;

import cn.droidlover.xdroidmvp.kit.Kits;

/**
 * des:课程介绍
 */
public class CDIntrodFragment extends BaseStateFragment<ProjectPresenter2> {
    FrameLayout frWebContainer;

    private String introUrl;
    private AgentWeb agentWeb;


    public static CDIntrodFragment newInstance(String introUrl) {
        CDIntrodFragment fragment = new CDIntrodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introd_url", introUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The browser fills the container with match-parent params and shows the default loading
        // indicator; WebErrorClient takes over its UI callbacks.
        AgentWeb.CommonBuilder preparation = AgentWeb.with(this)
                .setAgentWebParent(frWebContainer,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        preparation.setAgentWebUIController(new WebErrorClient(this));
        AgentWeb.PreAgentWeb creator = preparation.createAgentWeb();
        creator.ready();
        // 加载网页
        agentWeb = creator.go(introUrl);


        WebSettings webSetting = agentWeb.getWebCreator().getWebView().getSettings();
        webSetting.setAppCacheEnabled(true);// 开启 Application Caches 功能
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // Checked once at setup: when online, normal cache rules apply; when offline, cached
        // copies are preferred and the network is the fallback.
        webSetting.setCacheMode(Kits.NetWork.isConnected(context) ?
                WebSettings.LOAD_DEFAULT :
                WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setJavaScriptEnabled(true);// js 交互
        webSetting.setSupportZoom(true);
        // Together these allow pinch zoom while hiding the on-screen zoom buttons.
        webSetting.setBuiltInZoomControls(true);// 设置缩放按钮
        webSetting.setDisplayZoomControls(false);// 设置隐藏缩放控件
        // The page is laid out on a wide viewport and then scaled down to fit the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key must match the one set in newInstance.
        introUrl = getArguments().getString("introd_url");
        initWebView();
    }

    @Override
    public void reload() {
        agentWeb.getUrlLoader().loadUrl(introUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cd_introd;
    }

    @Override
    public ProjectPresenter2 newP() {
        return new ProjectPresenter2();
    }
}
