/*
 * Turns the platform's screen-on and screen-off broadcasts into calls on an optional
 * ScreenStateListener. The constructor builds the filter, and setListener may be called at any
 * time. register and unregister both forward to the held Context, so register must come first.
 * Events that arrive while no listener is set are only logged.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ScreenStateReceiver {
    private String tag = ScreenStateReceiver.class.getSimpleName();
    private Context context;
    private IntentFilter intentFilter = null;
    private ScreenStateListener listener = null;
    /**
     * The action is compared with equals called on each constant, so a null action matches neither
     * branch and is ignored.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.d(tag, "ACTION_SCREEN_ON");
                if (listener != null) {
                    listener.onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.d(tag, "ACTION_SCREEN_OFF");
                if (listener != null) {
                    listener.onScreenOff();
                }
            }
        }
    };

    public ScreenStateReceiver(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (context != null)
            context.unregisterReceiver(screenReceiver);
    }

    public void register() {
        if (context != null)
            context.registerReceiver(screenReceiver, intentFilter);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
