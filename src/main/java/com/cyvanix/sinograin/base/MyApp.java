/*
 * Sets up the application process. A static block installs the default refresh header and footer
 * when the class loads. onCreate stores the application context for getAppContext and
 * getDefaultBitmap, then sets the lesson folder, applies any stored proxy, runs
 * UserDataBase.initIfLoggedIn, sets up the file downloader and registers for push. Static state
 * lives here for the whole process.
 */
package com.cyvanix.sinograin.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.room.database.UserDataBase;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class MyApp extends Application {

    private static Context context;
    private static Bitmap defaultBitmap;

    static {
        // Lists whose layout holds no header or footer refresh and load more under these (SmartRefreshLayout 1.x
        // brought its own; 2.x has none by default).
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new MaterialHeader(ctx));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
    }

    public static Context getAppContext() {
        return context;
    }

    public static Bitmap getDefaultBitmap() {
        // Decoded on the first call and reused after that. It reads the static context, so it
        // needs onCreate to have run.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default);
        }
        return defaultBitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getAppContext and getDefaultBitmap return or use it.
        context = this;
        AppConstants.CLASS_DIR = getExternalFilesDir("class") + "/";
        // Applied before the other services start, since it replaces the process-wide default
        // ProxySelector.
        applyProxy();
        UserDataBase.initIfLoggedIn();
        FileDownloader.setup(this);
        PushServiceFactory.init(this);
        // Both callbacks are empty, so the registration result is not used here.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String deviceId) {
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The proxy stored on the debug screen (proxy_url, e.g. "http://127.0.0.1:8080") carries every
     * HTTP request of the app.
     */
    private void applyProxy() {
        String proxyUrl = WebUrls.getProxyUrl();
        if (proxyUrl == null) {
            return;
        }
        Uri uri = Uri.parse(proxyUrl);
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(uri.getHost(), port));
        // The selector returns the same proxy for every target URI, and connectFailed does
        // nothing.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI target) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI target, SocketAddress address, IOException e) {
            }
        });
    }
}
