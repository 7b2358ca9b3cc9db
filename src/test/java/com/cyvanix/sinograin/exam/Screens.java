package com.cyvanix.sinograin.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Opens screens by intent, finds shown texts and taps option rows as a user would. */
final class Screens {
    private Screens() {
    }

    /** Hosts a main-tab fragment (Home, Mine) the way MainActivity does, in a plain AppCompat screen. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    static Host host(Fragment tab) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** The session a login leaves: user 1 (张三) of the backend stand-in. */
    static void loggedIn() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("login_uid", "1");
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("login_realName", "张三");
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the screen starts another one, then opens that one. */
    static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Wait.until(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void waitShown(View root, String text) {
        Wait.until(() -> find(root, text) != null);
    }

    /** Swipes the pager to position and returns the page once its question is shown. */
    static View page(FragmentActivity activity, int pagerId, int position, String title) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
        String tag = "android:switcher:" + pagerId + ":" + position;
        Wait.until(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null && find(page.getView(), title) != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps the option rows at these positions of the list, in order. */
    static void choose(View page, int listId, int... positions) {
        RecyclerView list = page.findViewById(listId);
        for (int position : positions) {
            Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
