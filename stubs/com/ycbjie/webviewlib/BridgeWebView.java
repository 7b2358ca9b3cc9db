// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; built on native X5): a JS bridge over a JavaScript interface.
package com.ycbjie.webviewlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers registered here answer the page's window.WebViewJavascriptBridge.callHandler(name, data, cb); callHandler
 * here reaches the page's registerHandler(name, fn). The page side is the script {@link #BRIDGE_JS}, put into each
 * finished page by X5WebViewClient; it talks back through the "WebViewJavascriptBridgeNative" object.
 */
public class BridgeWebView extends WebView {

    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=window.WebViewJavascriptBridgeNative,h={},c={},u=0;"
            + "function s(d){return typeof d=='string'?d:JSON.stringify(d)}"
            + "window.WebViewJavascriptBridge={init:function(){},registerHandler:function(a,f){h[a]=f},"
            + "callHandler:function(a,d,f){var id='';if(f){id='cb_'+(++u);c[id]=f}n.handlerFromJs(a,s(d),id)},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];"
            + "if(f)f(m.responseData);return}var g=h[m.handlerName];"
            + "if(g)g(m.data,function(r){if(m.callbackId)n.responseFromJs(m.callbackId,s(r))})}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WebViewJavascriptBridgeNative");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            callbackId = "JAVA_CB_" + (++uniqueId);
            responseCallbacks.put(callbackId, callBack);
        }
        dispatch("handlerName", handlerName, "data", data, "callbackId", callbackId);
    }

    /** The page calls a registered handler; its answer goes back to the page's callback. */
    @JavascriptInterface
    public void handlerFromJs(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(() -> {
            BridgeHandler handler = messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, answer -> dispatch("responseId", callbackId, "responseData", answer));
            }
        });
    }

    /** The page answers a callHandler made here. */
    @JavascriptInterface
    public void responseFromJs(final String callbackId, final String data) {
        mainHandler.post(() -> {
            CallBackFunction callBack = responseCallbacks.remove(callbackId);
            if (callBack != null) {
                callBack.onCallBack(data);
            }
        });
    }

    private void dispatch(String... keyValues) {
        JSONObject message = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                message.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }
}
