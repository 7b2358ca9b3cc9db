package com.cyvanix.sinograin.mission;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.cyvanix.sinograin.Ui;


/** Hosts the mission fragments and finds their pages. */
final class Missions {
    private Missions() {
    }


    /** The page a FragmentPagerAdapter shows at this position of the pager with this id (in its fragment's child manager). */
    static View page(androidx.fragment.app.FragmentActivity activity, int pagerId, int position) {
        Ui.until(() -> pages(activity, pagerId).findFragmentByTag("android:switcher:" + pagerId + ":" + position) != null);
        return pages(activity, pagerId).findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    private static FragmentManager pages(androidx.fragment.app.FragmentActivity activity, int pagerId) {
        return FragmentManager.findFragment(activity.findViewById(pagerId)).getChildFragmentManager();
    }
}
