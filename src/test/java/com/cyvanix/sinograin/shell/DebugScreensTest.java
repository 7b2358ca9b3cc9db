/*
 * Tests the debug screen's proxy field, which saves the address under "proxy_url" in `SharedPref`
 * and clears it. They also test app start-up when that stored address has no port.
 * `PortlessProxyApp` writes the setting before `MyApp.onCreate` runs, and the test then checks
 * which port the default `ProxySelector` resolves.
 */
package com.cyvanix.sinograin.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.ui.activity.DebugActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen only reached by intent: DebugActivity's proxy field. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void proxyFieldStoresAndClearsTheProxySetting() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        SharedPref pref = SharedPref.getInstance(debug);
        Ui.type(debug, R.id.edt_proxy, "http://10.0.2.2:8080");
        Ui.tap(debug, "保存代理");
        assertEquals("http://10.0.2.2:8080", pref.getString("proxy_url", null));
        Ui.tap(debug, "清除代理");
        assertNull(pref.getString("proxy_url", null));
    }

    /** The app as it starts after the proxy field stored an address without a port. */
    public static class PortlessProxyApp extends MyApp {
        @Override
        public void onCreate() {
            // The address must be written before `super.onCreate()`, because start-up reads the
            // stored proxy there.
            SharedPref.getInstance(this).putString("proxy_url", "http://127.0.0.1");
            super.onCreate();
        }
    }

    @Test
    @Config(application = PortlessProxyApp.class)
    public void proxyWithoutPortStartsTheAppOnTheSchemesPort() throws Exception {
        // Resolves the proxy for an http URI. Port 80 is the http scheme's default, which is the
        // port used when the address gives none.
        InetSocketAddress proxy = (InetSocketAddress) ProxySelector.getDefault().select(new URI("http://api.example/")).get(0).address();
        assertEquals(80, proxy.getPort());
    }
}
