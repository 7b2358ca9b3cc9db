package com.cyvanix.sinograin.classchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvanix.sinograin.Wait;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Finds shown texts and taps them as a user would; lets other people act on the IM stand-in. */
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

    /** A shown TextView whose text, or one of its lines, is text. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && Arrays.asList(((TextView) root).getText().toString().split("\n")).contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the text is shown, then clicks the nearest clickable view holding it. */
    public static View tap(Activity activity, String text) {
        Wait.until(() -> shown(activity, text));
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable() && !view.isLongClickable()) view = (View) view.getParent();
        view.performClick();
        Wait.until(() -> true);
        return view;
    }

    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** What another user does on the IM between their own sign-in and sign-out. */
    public static void as(String user, Runnable action) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(user, "sig-" + user, DONE);
        action.run();
        V2TIMManager.getInstance().logout(DONE);
        if (me != null) V2TIMManager.getInstance().login(me, "sig-" + me, DONE);
    }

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
