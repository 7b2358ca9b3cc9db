// Stand-in for Aliyun push (cloud): registers this device, keeps the bound account and hands messages to the app's AliyunMessageIntentService.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.List;
import java.util.UUID;

public class CloudPushService {
    private Context context;
    private String deviceId;
    private String account;

    public void register(Context context, CommonCallback callback) {
        this.context = context.getApplicationContext();
        if (deviceId == null) deviceId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceId);
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String old = account;
        account = null;
        callback.onSuccess(old);
    }

    // Stand-in only: what the push channel does when a message for the registered device arrives.
    public void deliverMessage(CPushMessage message) {
        Intent intent = new Intent(AliyunMessageIntentService.ACTION_RECEIVE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return;
        intent.setClassName(context, services.get(0).serviceInfo.name);
        intent.putExtra("messageId", message.getMessageId());
        intent.putExtra("title", message.getTitle());
        intent.putExtra("content", message.getContent());
        context.startService(intent);
    }
}
