package com.cyvanix.sinograin;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.cyvanix.sinograin.base.MyApp;

/**
 * MyApp under test: the backend stand-in runs on 127.0.0.1 with its seed state, and the app is
 * pointed at it through its own proxy_url setting before MyApp starts. The storage has room, as a
 * device's does (4 GiB, half free).
 */
public class TestApp extends MyApp {
    private static int port;

    @Override
    public void onCreate() {
        try {
            if (port == 0) {
                port = BackendServer.start(0);
            } else {
                BackendServer.reset();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        SharedPref.getInstance(this).putString("proxy_url", "http://127.0.0.1:" + port);
        super.onCreate();
    }
}
