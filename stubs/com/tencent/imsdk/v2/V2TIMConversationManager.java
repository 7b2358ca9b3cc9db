// Stand-in for the Tencent IM SDK v2 (native / cloud): the logged-in user's conversations, from V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private V2TIMConversationListener listener;

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = V2TIMManager.getInstance().conversations();
        int end = (int) Math.min(all.size(), nextSeq + count);
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList((int) Math.min(nextSeq, end), end)), end, end == all.size()));
    }

    void changed() {
        // Sends the whole list, where the SDK sends only the conversations that changed.
        if (listener != null) listener.onConversationChanged(V2TIMManager.getInstance().conversations());
    }
}
