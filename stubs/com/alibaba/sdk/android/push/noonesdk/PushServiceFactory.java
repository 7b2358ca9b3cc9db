// Stand-in for Aliyun push (cloud): hands out the one push service of this process.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService cloudPushService = new CloudPushService();

    // Nothing to start in-process: the service registers on CloudPushService.register.
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
