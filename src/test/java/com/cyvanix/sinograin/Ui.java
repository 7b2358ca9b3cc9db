package com.cyvanix.sinograin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Finds shown texts, taps views as a user would, reads toasts and the activities started, and waits for them. */
public final class Ui {
    /** Hosts a main-tab fragment the way MainActivity does, in a plain AppCompat screen. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        until(() -> true);
        return host;
    }

    private Ui() {
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets replies still on their way arrive (about a second). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > end);
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Starts the screen the intent names, as the system would after startActivity. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            until(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the screen starts another one, then opens that one. */
    public static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A shown TextView whose text, or one of its lines, is text. */
    public static TextView find(View root, String text) {
        return find(root, shown -> Arrays.asList(shown.split("\n")).contains(text));
    }

    private static TextView find(View root, Predicate<String> matches) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && matches.test(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity a window's view belongs to (windows left open by an earlier test belong to another). */
    public static Activity owner(View view) {
        android.content.Context context = view.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The text in any of the activity's open windows (popups and dialogs first), else in the activity. */
    public static TextView find(Activity activity, String text) {
        return find(activity, shown -> Arrays.asList(shown.split("\n")).contains(text));
    }

    private static TextView find(Activity activity, Predicate<String> matches) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> roots = new java.util.ArrayList<>((java.util.List<?>) views.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = (View) roots.get(i);
                TextView found = owner(root) == activity ? find(root, matches) : null;
                if (found != null) return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return find(activity.getWindow().getDecorView(), matches);
    }

    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static boolean shown(Activity activity, String text) {
        return find(activity, text) != null;
    }

    public static void waitShown(Activity activity, String text) {
        until(() -> shown(activity, text));
    }

    public static void waitShown(View root, String text) {
        until(() -> find(root, text) != null);
    }

    /** Waits until the text is shown, then clicks the nearest clickable view holding it. */
    public static View tap(Activity activity, String text) {
        waitShown(activity, text);
        return click(find(activity, text));
    }

    /** As tap, for a text shown as part of a longer one (a count after it). */
    public static View tapPart(Activity activity, String part) {
        until(() -> find(activity, shown -> shown.contains(part)) != null);
        return click(find(activity, shown -> shown.contains(part)));
    }

    public static View tap(View root, String text) {
        waitShown(root, text);
        return click(find(root, text));
    }

    private static View click(View view) {
        while (!view.isClickable() && !view.isLongClickable()) view = (View) view.getParent();
        view.performClick();
        until(() -> true);
        return view;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        until(() -> true);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        until(() -> text.equals(toast()));
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the next activity the screen (or the app) starts. */
    public static Intent next(Activity activity) {
        Intent[] found = new Intent[1];
        until(() -> (found[0] = nextNow(activity)) != null);
        return found[0];
    }

    /** The next activity the screen (or the app) started, if any, without waiting. */
    public static Intent nextNow(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
