// Stand-in for Tencent TUIKit (not served): the conversation list from the IM SDK stand-in, pinned first, with the unread total.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    /**
     * Pinned ids live only in memory here, so pins end with the process, whereas TUIKit keeps them
     * in shared preferences.
     */
    private final Set<String> topIds = new HashSet<>();
    private int unreadTotal;

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                // Any change reloads the whole list, whereas TUIKit merges just the changed
                // conversations into it.
                loadConversation(null);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void loadConversation(final IUIKitCallBack callBack) {
        // Every conversation is fetched in one call, whereas TUIKit pages through the list.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                conversations.clear();
                unreadTotal = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    ConversationInfo info = new ConversationInfo();
                    info.setConversationId(conversation.getConversationID());
                    info.setGroup(conversation.getType() == V2TIMConversation.V2TIM_GROUP);
                    info.setId(info.isGroup() ? conversation.getGroupID() : conversation.getUserID());
                    info.setTitle(conversation.getShowName());
                    info.setUnRead(conversation.getUnreadCount());
                    info.setLastMessage(conversation.getLastMessage());
                    info.setTop(topIds.contains(info.getConversationId()));
                    conversations.add(info);
                    unreadTotal += info.getUnRead();
                }
                conversations.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
                for (MessageUnreadWatcher watcher : new ArrayList<>(unreadWatchers)) {
                    watcher.updateUnread(unreadTotal);
                }
                if (callBack != null) callBack.onSuccess(conversations);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("ConversationManagerKit", code, desc);
            }
        });
    }

    public List<ConversationInfo> getConversationList() {
        return conversations;
    }

    // Pins an unpinned conversation and unpins a pinned one.
    public void setConversationTop(int index, ConversationInfo conversation) {
        if (!topIds.remove(conversation.getConversationId())) topIds.add(conversation.getConversationId());
        loadConversation(null);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
