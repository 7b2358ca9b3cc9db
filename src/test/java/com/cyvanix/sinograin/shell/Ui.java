package com.cyvanix.sinograin.shell;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvanix.sinograin.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Finds shown texts, taps views as a user would, reads toasts and the activities started. */
final class Ui {
    private Ui() {
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Starts the screen the intent names, as the system would after startActivity. */
    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            Wait.until(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity a window's view belongs to (windows left open by an earlier test belong to another). */
    static Activity owner(View view) {
        android.content.Context context = view.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The text in any of the activity's open windows (popups and dialogs first), else in the activity. */
    static TextView find(Activity activity, String text) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> roots = new java.util.ArrayList<>((java.util.List<?>) views.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = (View) roots.get(i);
                TextView found = owner(root) == activity ? find(root, text) : null;
                if (found != null) return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    static boolean shown(Activity activity, String text) {
        return find(activity, text) != null;
    }

    static void waitShown(Activity activity, String text) {
        Wait.until(() -> shown(activity, text));
    }

    /** Waits until the text is shown, then clicks the nearest clickable view holding it. */
    static void tap(Activity activity, String text) {
        waitShown(activity, text);
        View view = find(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Wait.until(() -> true);
    }

    /** Lets replies still on their way arrive (about a second). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > end);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Wait.until(() -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        Wait.until(() -> text.equals(toast()));
    }

    /** Waits for the next activity the screen (or the app) starts. */
    static Intent next(Activity activity) {
        Intent[] found = new Intent[1];
        Wait.until(() -> (found[0] = nextNow(activity)) != null);
        return found[0];
    }

    static Intent nextNow(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
