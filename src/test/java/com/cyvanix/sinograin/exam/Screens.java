package com.cyvanix.sinograin.exam;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.Ui;

import org.robolectric.RuntimeEnvironment;

/** Hosts the main tabs, logs in, and turns question pages and taps option rows as a user would. */
final class Screens {
    private Screens() {
    }


    /** The session a login leaves: user 1 (张三) of the backend stand-in. */
    static void loggedIn() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("login_uid", "1");
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("login_realName", "张三");
    }

    /** Swipes the pager to position and returns the page once its question is shown. */
    static View page(FragmentActivity activity, int pagerId, int position, String title) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
        String tag = "android:switcher:" + pagerId + ":" + position;
        Ui.until(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null && Ui.find(page.getView(), title) != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps the option rows at these positions of the list, in order. */
    static void choose(View page, int listId, int... positions) {
        RecyclerView list = page.findViewById(listId);
        for (int position : positions) {
            Ui.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }
}
