/*
 * Hosts an X5 web view that opens a community page with the logged-in user's uid, token and name
 * appended, and routes every navigation through handleUrl. initData prepares the view and
 * listeners, installs WebClient and registers the JavaScript bridge handlers, all before the page
 * is loaded, so the bridge exists when the page runs. Link handling sends phone, message, mail,
 * Alipay and unknown schemes to other apps, opens documents in a viewer and loads web and file
 * URLs in place. Bus events drive page switching and back navigation, JavaScript is enabled only
 * from onResume until onStop, and view teardown destroys the web view.
 */
package com.cyvanix.sinograin.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.base.BaseStateFragment
import com.cyvanix.sinograin.event.PageEvent
import com.cyvanix.sinograin.event.SelectionEvent
import com.cyvanix.sinograin.presenter.FragmentPresenter
import com.cyvanix.sinograin.ui.activity.PostWeiBoActivity
import com.cyvanix.sinograin.util.AppUtils
import com.cyvanix.sinograin.util.ResUtils
import com.cyvanix.sinograin.util.StatusBarUtils
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.ycbjie.webviewlib.BridgeWebView
import com.ycbjie.webviewlib.FileReaderView
import com.ycbjie.webviewlib.X5WebView
import com.ycbjie.webviewlib.BridgeHandler
import com.ycbjie.webviewlib.CallBackFunction
import com.ycbjie.webviewlib.InterWebListener
import com.ycbjie.webviewlib.X5WebViewClient
import com.google.gson.Gson
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.event.BusProvider
import lib.display.metrics.util.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class WebFragment : BaseStateFragment<FragmentPresenter>(), InterWebListener {

    /**
     * Start page; loadInitialUrl appends the login parameters to it.
     */
    private val url = "http://community.example/studyBBS/index.html#/topicHome"

    /**
     * Path of a local file that onDestroy deletes together with a ".temp" sibling; with the empty
     * default nothing is deleted.
     */
    private var filePath = ""

    /**
     * Depends on the fragment view, since requireView throws when there is none; initData calls it
     * ahead of loadInitialUrl.
     */
    private fun initView() {
        val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)

        // Turns off saved passwords and file access at the start; the document branch of handleUrl
        // later widens file-URL access.
        webView.settings.setSavePassword(false)
        webView.settings.setAllowFileAccess(false)

        // Both clients report to this fragment's InterWebListener methods, which are all empty
        // here.
        webView.x5WebChromeClient.setWebListener(this)
        webView.x5WebViewClient.setWebListener(this)
    }

    private fun loadInitialUrl() {
        val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)

        // Replaces the client so that navigations go through WebClient.shouldOverrideUrlLoading
        // and certificate errors are cancelled.
        webView.setWebViewClient(
            WebClient(
                webView,
                activity!!
            )
        );

        // The handlers are registered before loadUrl so the page can call them as soon as it
        // loads.
        registerHandler()

        if (TextUtils.isEmpty(url)) {
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
        } else {
            if (url.contains("app-upgrade.example")) {
                // 时间戳，避免缓存
                webView.loadUrl(url + "?time=${System.currentTimeMillis()}")
            } else {
                // Each value defaults to an empty string when nothing is stored, and the query
                // then carries empty uid, token and name.
                val uid = SharedPref.getInstance(requireContext()).getString("login_uid", "");
                val token = SharedPref.getInstance(requireContext()).getString("login_token", "");
                val realName = SharedPref.getInstance(requireContext()).getString("login_realName", "");
                // Uses "&" when the URL already has a query and "?" otherwise. The constant here
                // has no "?", so the result is url?uid=..&token=..&name=..&ver=<millis>, and the
                // ver timestamp makes every load distinct.
                val param = if (url.contains("?")) {
                    "&uid=${uid}&token=${token}&name=${realName}&ver=${System.currentTimeMillis()}"
                } else {
                    "?uid=${uid}&token=${token}&name=${realName}&ver=${System.currentTimeMillis()}"
                }
                val load_url = "${url}$param"
                Log.e("load_url = ", url)
                webView.loadUrl(load_url);
            }
        }
    }

    /**
     * These InterWebListener callbacks are left empty, so progress, titles and load errors produce
     * no UI here.
     */
    override fun hindProgressBar() {

    }

    override fun showTitle(msg: String?) {

    }

    override fun startProgress(progress: Int) {

    }

    override fun showErrorView(code: Int) {

    }

    private inner class WebClient(
        webView: BridgeWebView,
        context: Context
    ) : X5WebViewClient(
        webView,
        context
    ) {

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            // Pages with an unverifiable certificate are not loaded
            sslErrorHandler?.cancel()
        }

        /**
         * Both overloads call super but return the result of handleUrl, which is true on every
         * path, so the WebView never performs a navigation itself.
         */
        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            url: String?
        ): Boolean {
            super.shouldOverrideUrlLoading(webView, url)
            return handleUrl(url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Passes the client's own webView to super rather than the view argument.
            super.shouldOverrideUrlLoading(this.webView, request)
            val url = request.url.toString()
            return handleUrl(url)
        }
    }

    fun handleUrl(url: String?): Boolean {
        url!!

        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        if (url.startsWith("tel:")) {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(url)
                )
            )
            return true
        } else if (url.startsWith("sms:") || url.startsWith("smsto:")
            || url.startsWith("mms:") || url.startsWith("mmsto:")
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
            return true
        } else if (url.startsWith("mailto:")) {
            startActivity(
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse(url)
                )
            )
            return true
        } else if (url.contains("alipays://platformapi")) {
            if (isAlipayInstalled()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                toast("未安装支付宝")
            }
            return true
        } else if (url.endsWith("pdf") || url.endsWith("doc") || url.endsWith("docx") || url.endsWith(
                "xls"
            )
        ) {
            val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)
            webView.settings.setAllowFileAccessFromFileURLs(true)
            webView.settings.setAllowUniversalAccessFromFileURLs(true)
            if (url.endsWith("pdf")) {
                // The whole remote URL is Base64-encoded and passed as the viewer's file
                // parameter; Base64.DEFAULT inserts line breaks into long output.
                val str = Base64.encodeToString(
                    url.toByteArray(),
                    Base64.DEFAULT
                )
                webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=$str")
            } else {
                // doc, docx and xls URLs are handed to the online Office viewer, with the raw URL
                // as src.
                webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=${url}")
            }
            return true
        } else if (url.startsWith("http")
            || url.startsWith("file")
        ) {
            val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)
            webView.loadUrl(url)
            return true
        } else {
            // Any other scheme goes to whichever app handles it; a failure such as no matching
            // activity is swallowed, and the link is still consumed.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {

            }
            return true
        }

    }

    /**
     * Resolves a sample alipays URI against the package manager, where null means no installed app
     * handles the scheme; activity!! throws if the fragment is detached.
     */
    fun isAlipayInstalled(): Boolean {
        val uri: Uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName: ComponentName? = intent.resolveActivity(activity!!.packageManager)
        return componentName != null
    }

    /**
     * Cleanup runs before super, and only when filePath is non-empty.
     */
    override fun onDestroy() {
        if (filePath.length > 0) {
            val originFile = File(filePath)
            if (originFile.exists()) {
                originFile.delete()
            }
            val convertFile = File("$filePath.temp")
            if (convertFile.exists()) {
                convertFile.delete()
            }
        }
        super.onDestroy()
    }

    override fun initData(bundle: Bundle?) {
        initView()
        loadInitialUrl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    /**
     * Hiding and showing a fragment does not call onResume, so the white status bar is restored
     * here each time the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatusBarUtils.setStatusBar(
                activity,
                ResUtils.getColorById(R.color.white)
                , true
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        // Uses view? instead of requireView, so a missing view is skipped rather than throwing.
        val webView = view?.findViewById<X5WebView>(R.id.shequ_web_view)
        if (webView != null) {
            webView.settings.setJavaScriptEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()
        val webView = view?.findViewById<X5WebView>(R.id.shequ_web_view)
        if (webView != null) {
            webView.settings.setJavaScriptEnabled(false)
        }
    }

    /**
     * The parameter type is Any?, so this receives every event type posted on the bus and filters
     * by class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebEvent(pageEvent: Any?) {
        if (pageEvent != null) {
            if (pageEvent is PageEvent) {
                // Page 1 notifies the page through the offcnAppToWeb bridge call with empty data;
                // the reply goes to EmptyCallback and is ignored.
                if (pageEvent.page == 1) {
                    val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)
                    webView.callHandler(
                        "offcnAppToWeb",
                        "",
                        EmptyCallback
                    )
                }
            } else if (pageEvent is SelectionEvent) {
                // Selection 1 is a back request: go back in web history if possible, otherwise
                // post SelectionEvent(2) to pass it on. That event also arrives here, but it does
                // not match selection 1, so it does not loop.
                if (pageEvent.selection == 1) {
                    if (canGoBack2()) {
                        val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)
                        webView.goBack()
                    } else {
                        BusProvider.getBus().post(SelectionEvent(2))
                    }
                }
            }
        }
    }

    /**
     * Like the other requireView lookups, this needs the fragment view to exist.
     */
    fun canGoBack2(): Boolean {
        val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)
        return webView.canGoBack()
    }

    override fun reload() {

    }

    @JavascriptInterface
    fun registerHandler() {
        val webView = requireView().findViewById<X5WebView>(R.id.shequ_web_view)
        //后退
        webView.registerHandler(
            "h5ClickBackCallback",
            EmptyHandler
        )
        //web -> app
        webView.registerHandler(
            "offcnWebToApp",
            object : BridgeHandler {
                override fun handler(
                    url: String?,
                    callback: CallBackFunction?
                ) {
                    // The message is a JSON object parsed into a map; its op field picks the
                    // action, and content is optional, defaulting to an empty string.
                    val data = Gson().fromJson(
                        url,
                        MutableMap::class.java
                    )
                    var content: Any? = ""
                    if (data.containsKey("content")) {
                        content = data["content"]
                    }
                    val op = data["op"]
                    if (op == "toPublish") {
                        //发微博
                        val contentMap = Gson().fromJson(
                            content as String,
                            MutableMap::class.java
                        )
                        activity?.run {
                            val exIntent = Intent(this, PostWeiBoActivity::class.java)
                            val topicId = contentMap["topicId"] as String
                            exIntent.putExtra("intent_extra_normal", topicId)
                            startActivity(exIntent)
                        }
                    } else if (op == "getStatusBarHeight") {
                        // Adjusts the activity for the status bar, then replies with px2dp of 0 as
                        // a string; the callback must be non-null here.
                        AppUtils.fitStatusBar(activity)
                        callback!!.onCallBack(
                            DensityUtils.px2dp(
                                activity,
                                0f
                            ).toString()
                        )
                    } else if (op == "statusBarFontIsDark") {
                    }
                }
            }
        )

        webView.registerHandler("toVideoLesson", EmptyVideoHandler)

    }
    override fun getLazyLoadEnabled() = true

    override fun isEventEnabled() = true

    /**
     * Unlike LiveListFragment, this fragment creates its presenter directly in newP.
     */
    override fun newP(): FragmentPresenter? {
        return FragmentPresenter()
    }

    /**
     * Clears the history and detaches the web view from its parent before destroy(), then stops
     * the file reader view, all before calling super.
     */
    override fun onDestroyView() {
        val webView = view?.findViewById<X5WebView>(R.id.shequ_web_view)
        if (webView != null) {
            webView.clearHistory()
            val parent = webView.parent as ViewGroup
            parent?.removeView(webView)
            webView.destroy()
        }
        val fvFile = view?.findViewById<FileReaderView>(R.id.shequ_file_view)
        if (fvFile != null) {
            fvFile.onStopDisplay()
        }
        super.onDestroyView()
    }

}
