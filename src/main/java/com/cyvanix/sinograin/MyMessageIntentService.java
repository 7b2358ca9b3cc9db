/*
 * Receives callbacks from the Alibaba Cloud push SDK by overriding AliyunMessageIntentService.
 * Each override only writes the received values to logcat under the tag MyMessageIntentService. No
 * state is kept and nothing is shown to the user, so messages and notifications get no handling
 * here beyond logging.
 */
package com.cyvanix.sinograin;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService{

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i("MyMessageIntentService", "收到一条推送消息 ： " + cPushMessage.getTitle() +", content:" + cPushMessage.getContent());
    }

    /**
     * Extras arrive here as a map, but the click and open callbacks below receive them as a single
     * string.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i("MyMessageIntentService", "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i("MyMessageIntentService", "onNotificationClickedWithNoAction ： " + " : " + title + " : " +summary+ " : "+extraMap);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i("MyMessageIntentService", "onNotificationOpened ： " + " : " + title + " : " + summary + " : "+ extraMap);
    }

    /**
     * Also logs how the notification asked to be opened: the open type, the target activity and
     * the URL.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i("MyMessageIntentService", "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + " " + " " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i("MyMessageIntentService", "onNotificationRemoved ： " +messageId);
    }
}
