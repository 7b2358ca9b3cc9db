/*
 * Lets tests act as another IM user and supplies callbacks that drop their results. as remembers
 * who is signed in and signs in as the given user with "sig-" plus the name. It runs the action,
 * signs out, and then signs the first user back in. If nobody was signed in, it stays signed out.
 */
package com.cyvanix.sinograin.classchat;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/** Lets other people act on the IM stand-in. */
public final class Screen {
    public static final V2TIMCallback DONE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    private Screen() {
    }

    /** What another user does on the IM between their own sign-in and sign-out. */
    public static void as(String user, Runnable action) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(user, "sig-" + user, DONE);
        action.run();
        V2TIMManager.getInstance().logout(DONE);
        if (me != null) V2TIMManager.getInstance().login(me, "sig-" + me, DONE);
    }

    /**
     * A new callback is built on each call, so it fits any value type T.
     */
    public static <T> V2TIMValueCallback<T> ignore() {
        return new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
    }
}
