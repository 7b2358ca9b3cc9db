package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.presenter.ProjectPresenter2;
import com.cyvanix.sinograin.widget.WebErrorClient;
import com.just.agentweb.c_2;

/**
 * des:课程介绍
 */
public class CDIntrodFragment extends BaseStateFragment<ProjectPresenter2> {
    FrameLayout frWebContainer;

    /**
     * Read from the arguments in initData.
     */
    private String introUrl;
    private c_2 agentWeb;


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
        c_2.c_3 preparation = c_2.a(this)
                .a(frWebContainer,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT))
                .a();
        preparation.a(new WebErrorClient(this));
        c_2.f_2 creator = preparation.a();
        creator.a();
        // 加载网页
        agentWeb = creator.a(introUrl);


        WebSettings webSetting = agentWeb.f().c().getSettings();
        webSetting.setAppCacheEnabled(true);// 开启 Application Caches 功能
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // Either LOAD_DEFAULT or cache first: LOAD_CACHE_ELSE_NETWORK serves a stored copy, even a
        // stale one, before using the network.
        webSetting.setCacheMode(cn.droidlover.xdroidmvp.g.c_2.a(context) ?
                WebSettings.LOAD_DEFAULT :
                WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setJavaScriptEnabled(true);// js 交互
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);// 设置缩放按钮
        webSetting.setDisplayZoomControls(false);// 设置隐藏缩放控件
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        initWebView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key must match the one written in newInstance.
        introUrl = getArguments().getString("introd_url");
    }

    @Override
    public void reload() {
        // Loads the same URL again, as read at creation.
        agentWeb.e().loadUrl(introUrl);
    }

    @Override
    public int getLayoutId() {
        return 2131493023;
    }

    @Override
    public ProjectPresenter2 newP() {
        return new ProjectPresenter2();
    }
}
