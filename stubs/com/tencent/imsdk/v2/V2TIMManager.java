// Stand-in for the Tencent IM SDK v2 (native / cloud): an in-memory IM server with the one logged-in client of this process.
// Its listeners hear every text sent to a group, whoever sends it.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();

    private String loginUser;
    private final List<V2TIMSimpleMsgListener> msgListeners = new ArrayList<>();
    private long seq;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, String> groupNames = new HashMap<>();
    final Map<String, List<String>> groupMembers = new LinkedHashMap<>();
    private final Map<String, Set<String>> peers = new HashMap<>();           // user -> one-to-one peers
    private final Map<String, List<V2TIMMessage>> messages = new HashMap<>(); // group or user pair -> messages
    private final Map<String, Integer> unread = new HashMap<>();              // "user|conversationID" -> unread count

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    /**
     * Any non-empty userSig is accepted here, while the IM SDK has the server verify the
     * signature.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userSig)) {
            callback.onError(6206, "userSig is empty");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
        conversationManager.changed();
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(listener);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
        conversationManager.changed();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = profile(loginUser);
        if (info.getNickName() != null) self.setNickname(info.getNickName());
        if (info.getFaceUrl() != null) self.setFaceUrl(info.getFaceUrl());
        callback.onSuccess();
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) list.add(profile(id));
        callback.onSuccess(list);
    }

    /**
     * The groupType is ignored, so every group behaves alike here.
     */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String id = groupID != null ? groupID : "@TGS#" + (++seq);
        if (loginUser == null || groupNames.containsKey(id)) {
            callback.onError(loginUser == null ? 6014 : 10021, loginUser == null ? "not logged in" : "group id is used");
            return;
        }
        groupNames.put(id, groupName);
        groupMembers.put(id, new ArrayList<>(Collections.singletonList(loginUser)));
        callback.onSuccess(id);
        conversationManager.changed();
    }

    /**
     * The message is ignored and the join takes effect at once, with no approval step for any
     * group type.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        List<String> members = groupMembers.get(groupID);
        if (loginUser == null || members == null) {
            callback.onError(loginUser == null ? 6014 : 10010, loginUser == null ? "not logged in" : "group not found");
            return;
        }
        if (!members.contains(loginUser)) members.add(loginUser);
        callback.onSuccess();
        conversationManager.changed();
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        List<String> members = groupMembers.get(groupID);
        if (members == null || !members.remove(loginUser)) {
            callback.onError(10007, "not a group member");
            return;
        }
        unread.remove(loginUser + "|group_" + groupID);
        callback.onSuccess();
        conversationManager.changed();
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, userID, null, callback);
    }

    /**
     * The priority is ignored.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, null, groupID, callback);
    }

    private String send(String text, String userID, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        List<String> receivers = groupID == null ? Arrays.asList(loginUser, userID) : groupMembers.get(groupID);
        if (loginUser == null || receivers == null || !receivers.contains(loginUser)) {
            callback.onError(10007, "not logged in or not a group member");
            return null;
        }
        V2TIMMessage msg = new V2TIMMessage(String.valueOf(++seq), loginUser, profile(loginUser).getNickName(), userID, groupID, text, System.currentTimeMillis() / 1000);
        messages.computeIfAbsent(key(userID, groupID), k -> new ArrayList<>()).add(msg);
        for (String r : receivers) {
            if (groupID == null) peers.computeIfAbsent(r, k -> new LinkedHashSet<>()).add(r.equals(loginUser) ? userID : loginUser);
            if (!r.equals(loginUser)) unread.merge(r + "|" + (groupID != null ? "group_" + groupID : "c2c_" + loginUser), 1, Integer::sum);
        }
        callback.onSuccess(msg);
        if (groupID != null) {
            V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo(loginUser, profile(loginUser).getNickName());
            for (V2TIMSimpleMsgListener listener : new ArrayList<>(msgListeners)) listener.onRecvGroupTextMessage(msg.getMsgID(), groupID, sender, text);
        }
        conversationManager.changed();
        return msg.getMsgID();
    }

    private String key(String userID, String groupID) {
        if (groupID != null) return "group_" + groupID;
        return loginUser.compareTo(userID) < 0 ? "c2c_" + loginUser + "|" + userID : "c2c_" + userID + "|" + loginUser;
    }

    V2TIMUserFullInfo profile(String userID) {
        return profiles.computeIfAbsent(userID, k -> {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setUserID(k);
            return info;
        });
    }

    List<V2TIMMessage> messages(String userID, String groupID) {
        return messages.getOrDefault(key(userID, groupID), Collections.emptyList());
    }

    void markRead(String conversationID) {
        unread.remove(loginUser + "|" + conversationID);
        conversationManager.changed();
    }

    /**
     * Groups come first, in creation order, followed by one-to-one peers in order of first
     * message, rather than sorted by latest message as in the SDK's list.
     */
    List<V2TIMConversation> conversations() {
        List<V2TIMConversation> list = new ArrayList<>();
        if (loginUser == null) return list;
        for (Map.Entry<String, List<String>> group : groupMembers.entrySet()) {
            if (group.getValue().contains(loginUser)) list.add(conversation(V2TIMConversation.V2TIM_GROUP, group.getKey(), groupNames.get(group.getKey())));
        }
        for (String peer : peers.getOrDefault(loginUser, Collections.emptySet())) {
            String nickName = profile(peer).getNickName();
            list.add(conversation(V2TIMConversation.V2TIM_C2C, peer, TextUtils.isEmpty(nickName) ? peer : nickName));
        }
        return list;
    }

    private V2TIMConversation conversation(int type, String peer, String showName) {
        List<V2TIMMessage> msgs = type == V2TIMConversation.V2TIM_GROUP ? messages(null, peer) : messages(peer, null);
        String conversationID = (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
        return new V2TIMConversation(type, peer, showName, unread.getOrDefault(loginUser + "|" + conversationID, 0),
                msgs.isEmpty() ? null : msgs.get(msgs.size() - 1));
    }
}
