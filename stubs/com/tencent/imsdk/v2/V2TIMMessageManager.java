// Stand-in for the Tencent IM SDK v2 (native / cloud): message history and read marks, from V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMManager.getInstance().messages(userID, null), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMManager.getInstance().messages(null, groupID), count, lastMsg, callback);
    }

    // Newest first, older than lastMsg when one is given.
    private void history(List<V2TIMMessage> all, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
        List<V2TIMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("c2c_" + userID);
        callback.onSuccess();
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("group_" + groupID);
        callback.onSuccess();
    }
}
