package com.cyvanix.sinograin.tuikitpushmessage;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads which chat an offline push opens, e.g. {"chatType":2,"sender":"@TGS#1"}.
 */
public class PushMessageParser {

    /**
     * The payload is the "ext" extra of the opening intent, else the one the vivo receiver kept
     * from a click. Null when there is neither.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) {
            ext = VIVOPushMessageReceiverImpl.takeClickedExt();
        }
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        return new Gson().fromJson(ext, OfflineMessageBean.class);
    }
}
