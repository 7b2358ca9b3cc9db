// Stand-in for the Tencent IM SDK v2 (native / cloud): keeps the offline push config of this device.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        callback.onSuccess();
    }
}
