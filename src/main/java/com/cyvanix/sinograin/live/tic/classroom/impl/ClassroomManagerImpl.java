/*
 * Keeps one shared classroom session over the Tencent IM SDK, with an optional whiteboard. init
 * stores the app context and appId, joinGroup logs in and stores userId and userSig, and
 * startClassroom joins the class group and can start the board. The calls must run in that order,
 * because the board is authenticated with all three stored values. groupId, saved by
 * startClassroom, is the target for sendMessage and setMicEnabled. It is also the filter the
 * constructor's listener uses to pass other users' group texts on as signals.
 */
package com.cyvanix.sinograin.live.tic.classroom.impl;

import android.content.Context;

import com.cyvanix.sinograin.classroom.ClassroomManager;
import com.cyvanix.sinograin.classroom.ClassroomOption;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.List;

/**
 * Classroom over the IM: the user signs in, joins the class group and chats in it; a board starts
 * when the option carries its parameters; texts that others send to the class group reach the message
 * listeners as signals. As the live screen calls it: joinGroup signs in,
 * quitGroup sets the user's name and avatar, inviteMembers looks profiles up and setMicEnabled
 * leaves the classroom.
 */
public class ClassroomManagerImpl extends ClassroomManager {
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static ClassroomManagerImpl instance;

    /**
     * Holds the application context, so the board can be built later without keeping an activity
     * alive.
     */
    private Context context;
    private int appId;
    /**
     * Set only after a login succeeds, so a failed login keeps the previous user.
     */
    private String userId;
    private String userSig;
    /**
     * Null until startClassroom joins a group. Until then the equals check below is false and
     * every incoming text is ignored.
     */
    private String groupId;
    /**
     * Non-null only between a board start and a clearing setMicEnabled call.
     */
    private TEduBoardController board;
    private final List<StateListener> stateListeners = new ArrayList<>();
    private final List<MessageListener> messageListeners = new ArrayList<>();

    private ClassroomManagerImpl() {
        // Registered once in the private constructor, so the singleton has exactly one IM
        // listener.
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // Passes on texts only from the current class group and only from other senders.
                // With groupId "42", a text in "42" from another user is passed on, but our own
                // echo is dropped.
                if (groupID.equals(groupId) && !sender.getUserID().equals(userId)) {
                    // Iterates over a copy, so a listener that removes itself inside onSignal does
                    // not break the loop.
                    for (MessageListener listener : new ArrayList<>(messageListeners)) {
                        listener.onSignal(sender.getUserID(), text);
                    }
                }
            }
        });
    }

    public static ClassroomManager getInstance() {
        if (instance == null) {
            instance = new ClassroomManagerImpl();
        }
        return instance;
    }

    @Override
    public int init(Context context, int appId) {
        // The application context avoids holding on to whatever activity called init.
        this.context = context.getApplicationContext();
        this.appId = appId;
        return 0;
    }

    @Override
    public void joinGroup(final String userId, final String userSig, final Callback callback) {
        // Result reports failures as ("IM", code, desc); only success is overridden here, to store
        // the credentials.
        V2TIMManager.getInstance().login(userId, userSig, new Result(callback) {
            @Override
            public void onSuccess() {
                ClassroomManagerImpl.this.userId = userId;
                ClassroomManagerImpl.this.userSig = userSig;
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void startClassroom(final ClassroomOption option, final Callback callback) {
        // The numeric class id becomes the group id as a decimal string, e.g. 42 becomes "42".
        final String classGroup = String.valueOf(option.getClassId());
        V2TIMManager.getInstance().joinGroup(classGroup, "", new Result(callback) {
            @Override
            public void onSuccess() {
                // Assigned only after the join succeeds, so signals and sends keep their old
                // target if the join fails.
                groupId = classGroup;
                if (option.boardInitParam != null) {
                    board = new TEduBoardController(context);
                    board.addCallback(option.boardCallback);
                    // Uses the userId and userSig saved by joinGroup; without a prior successful
                    // login both are null.
                    board.init(new TEduBoardController.TEduBoardAuthParam(appId, userId, userSig), option.getClassId(), option.boardInitParam);
                }
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    @Override
    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Sends the message's text to the class group.
     */
    @Override
    public void sendMessage(TIMMessage message, final Callback callback) {
        // Element 0 must be a TIMTextElem, or this cast throws ClassCastException.
        String text = ((TIMTextElem) message.getElement(0)).getText();
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, 0, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                callback.onSuccess(sent);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("IM", code, desc);
            }
        });
    }

    /**
     * Hands the callback the profiles of the given users as TIMUserProfile.
     */
    @Override
    public void inviteMembers(List<String> members, final Callback callback) {
        V2TIMManager.getInstance().getUsersInfo(members, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                List<TIMUserProfile> profiles = new ArrayList<>();
                // Keeps the order the SDK returns and copies only the user id and nickname into
                // each profile.
                for (V2TIMUserFullInfo info : infos) {
                    profiles.add(new TIMUserProfile(info.getUserID(), info.getNickName()));
                }
                callback.onSuccess(profiles);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("IM", code, desc);
            }
        });
    }

    /**
     * Leaves the class group; clearBoard also closes the board.
     */
    @Override
    public void setMicEnabled(boolean clearBoard, Callback callback) {
        // Setting board to null lets a later startClassroom build a fresh board.
        if (clearBoard && board != null) {
            board.uninit();
            board = null;
        }
        // The group is left whether or not the board was cleared.
        V2TIMManager.getInstance().quitGroup(groupId, new Result(callback));
    }

    /**
     * Sets the signed-in user's nickname and avatar.
     */
    @Override
    public void quitGroup(String nickName, String faceUrl, Callback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickName);
        info.setFaceUrl(faceUrl);
        V2TIMManager.getInstance().setSelfInfo(info, new Result(callback));
    }

    /**
     * Adapts the IM SDK's plain callback to this class's Callback: null data on success, "IM" as
     * the source on error.
     */
    private static class Result implements V2TIMCallback {
        private final Callback callback;

        Result(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            callback.onSuccess(null);
        }

        @Override
        public void onError(int code, String desc) {
            callback.onError("IM", code, desc);
        }
    }
}
