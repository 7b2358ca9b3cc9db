package com.cyvanix.sinograin.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvanix.sinograin.Wait;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Finds shown texts, taps them as a user would, and reads toasts and started activities. */
final class Screen {
    private Screen() {
    }

    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the text is shown, then clicks the nearest clickable view holding it. */
    static void tap(Activity activity, String text) {
        Wait.until(() -> shown(activity, text));
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Wait.until(() -> true);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Wait.until(() -> true);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next started activity, waiting for it. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
