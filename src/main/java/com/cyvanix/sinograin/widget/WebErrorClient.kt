package com.cyvanix.sinograin.widget

import android.webkit.WebView
import cn.droidlover.xdroidmvp.i.f_2
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.base.BaseStateFragment
import com.just.agentweb.h_2

class WebErrorClient : h_2
{

    private var activity: BaseActivity<*>? = null
    private var baseView: BaseStateFragment<*>? = null

    constructor(activity: BaseActivity<*>)
    {
        this.activity = activity
    }

    constructor(activity: BaseStateFragment<*>)
    {
        this.baseView = activity
    }

    override fun a(view: WebView, errorCode: Int, description: String, failingUrl: String)
    {
        super.a(view, errorCode, description, failingUrl)
        //错误页面
        activity?.setRetryView(f_2(description, 5))
        baseView?.showError(f_2(description, 5))
    }

    override fun c()
    {
        super.c()
        activity?.hideLoading()
        baseView?.hideEmptyView()
    }



}
