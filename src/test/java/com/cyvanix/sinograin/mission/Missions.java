package com.cyvanix.sinograin.mission;

import android.view.View;


import com.cyvanix.sinograin.Ui;


/** Hosts the mission fragments and finds their pages. */
final class Missions {
    private Missions() {
    }


    /** The page a FragmentPagerAdapter shows at this position of the pager with this id. */
    static View page(androidx.fragment.app.FragmentActivity activity, int pagerId, int position) {
        Ui.until(() -> activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position) != null);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }
}
