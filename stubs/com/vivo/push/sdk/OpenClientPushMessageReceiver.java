// Stand-in for vivo push (cloud): a receiver base; a "reg_id" extra is a registration id, otherwise the "params" bundle is a clicked notification.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("reg_id")) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
            return;
        }
        UPSNotificationMessage message = new UPSNotificationMessage();
        Bundle params = intent.getBundleExtra("params");
        if (params != null) {
            for (String key : params.keySet()) message.getParams().put(key, params.getString(key));
        }
        onNotificationMessageClicked(context, message);
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
