/*
 * Routes AgentWeb main-frame events to the host it was built with. For an activity, an error sets
 * a retry view and a shown page hides loading. For a fragment, an error shows the error state and
 * a shown page hides the empty view. Each constructor sets only one of the two fields.
 */
package com.cyvanix.sinograin.widget

import android.webkit.WebView
import cn.droidlover.xdroidmvp.net.NetError
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.base.BaseStateFragment
import com.just.agentweb.AgentWebUIControllerImplBase

class WebErrorClient : AgentWebUIControllerImplBase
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

    // super runs first so the base controller's error handling still happens, and the NetError
    // carries the WebView's description text.
    override fun onMainFrameError(view: WebView, errorCode: Int, description: String, failingUrl: String)
    {
        super.onMainFrameError(view, errorCode, description, failingUrl)
        //错误页面
        activity?.setRetryView(NetError(description, 5))
        baseView?.showError(NetError(description, 5))
    }

    override fun onShowMainFrame()
    {
        super.onShowMainFrame()
        activity?.hideLoading()
        baseView?.hideEmptyView()
    }



}
