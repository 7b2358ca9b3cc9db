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
import com.just.agentweb.c_2;

/**
 * 使用 AgentWeb 加载网页的详情页
 */

public class GoTopWebDetailActivity extends BaseActivity {

    FrameLayout frWebContainer;

    private String url;//文章链接
    private c_2 agentWeb;
    private boolean userLayoutLoading;
    private boolean hideProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_web_detail;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void getNetData() {
        agentWeb.e().loadUrl(url);
    }

    private void initAgentWeb() {
        c_2.d_2 builder = c_2.a(this)
                .a(frWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        c_2.c_3 agentWebPreparation;
        if (hideProgress) {
            agentWebPreparation = builder.a();
        } else {
            agentWebPreparation = builder.b();
        }
        agentWebPreparation.a(new WebErrorClient(this));
        c_2.f_2 agentWebCreator = agentWebPreparation.a();
        agentWebCreator.a();
        agentWeb = agentWebCreator.a(url);

        WebSettings settings = agentWeb.f().c().getSettings();
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agentWeb.c().a("common", new JsBridgeHandler(this));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //获取intent中的参数值
        Intent intent = getIntent();
        url = intent.getStringExtra("artical_url");
        String title = intent.getStringExtra("artical_title");
        boolean hide = intent.getBooleanExtra("hidetoolBar", false);
        hideProgress = intent.getBooleanExtra("hideProgress", false);
        userLayoutLoading = intent.getBooleanExtra("userLayoutLoading", false);
        if (!userLayoutLoading) {
            hideLoading();
        }
        topBar.setTitle(title);
        topBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        topBar.setTitle(title);
        initAgentWeb();
    }


    @Override
    protected void onDestroy() {
        agentWeb.g().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        agentWeb.g().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.g().onResume();
        super.onResume();
    }

    @Override
    protected boolean onTopLeftBack() {
        agentWeb.f().c().loadUrl("javascript:back()");
        return true;
    }
}
