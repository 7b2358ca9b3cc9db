/*
 * Sends this device's push token to the chat SDK's offline push manager, paired with a numeric ID
 * picked by the first ManufacturerUtils check that matches. The token is stored through setToken
 * and read back in applyOfflinePushConfig, so setToken must run before applyOfflinePushConfig or
 * nothing is sent. A single shared instance, reached through getInstance, holds the token. The
 * SDK's reply is only logged under TAG.
 */
package com.cyvanix.sinograin.tuikitpushmessage;

import android.text.TextUtils;
import android.util.Log;

import com.cyvanix.sinograin.util.ManufacturerUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class OfflinePushHelper {
    private static final String TAG = "d";

    //获取单例
    public static OfflinePushHelper getInstance() {
        return OfflinePushHelper.
                SingletonHolder.INSTANCE;
    }

    //设备推送Token
    private String token;

    public String getToken() {
        return token;
    }

    //创建单例
    private static class SingletonHolder {
        private final static OfflinePushHelper INSTANCE = new OfflinePushHelper();
    }


    public void applyOfflinePushConfig(){
        // The local token hides the field. It is read through getInstance(), which returns the
        // same object that stores the token.
        String token = getInstance().getToken();
        // A null or empty token ends the call without touching the SDK, so it is safe to call this
        // before a token arrives and again after setToken.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        V2TIMOfflinePushConfig config = null;
        if (ManufacturerUtils.isHuawei()) {
            //华为离线推送
            config = new V2TIMOfflinePushConfig(19212, token);
        } else if (ManufacturerUtils.isXiaomi()) {
            //小米离线推送
            config = new V2TIMOfflinePushConfig(19213, token);
        }else if (ManufacturerUtils.isVivo()) {
            //vivo离线推送
            config = new V2TIMOfflinePushConfig(19215, token);
        } else if ( ManufacturerUtils.isOppo()){
            //oppo离线推送
            config = new V2TIMOfflinePushConfig(19214, token);
        }  else if ( ManufacturerUtils.isHonor()){
            //荣耀离线推送
            config = new V2TIMOfflinePushConfig(19259, token);
        } else if (ManufacturerUtils.isOther()){
            //默认离线推送
            config = new V2TIMOfflinePushConfig(0, token);
        } else {
            // A device that matches none of the checks gets no config at all.
            return;
        }


        // The callback only logs, without the error code or description, and nothing is retried.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "setOfflinePushConfig success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushConfig fail");
            }
        });

    }

    /**
     * Only stores the token; call applyOfflinePushConfig afterwards to register it.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
