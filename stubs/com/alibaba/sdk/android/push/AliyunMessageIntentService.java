// Stand-in for Aliyun push (cloud): the service base that receives pushed messages (see CloudPushService.deliverMessage).
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every intent is handed to onMessage as a message with only an id, a title and content;
        // the notification callbacks below are never called here, unlike the Aliyun service, which
        // calls them for notification pushes.
        CPushMessage message = new CPushMessage();
        message.setMessageId(intent.getStringExtra("messageId"));
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        onMessage(this, message);
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
