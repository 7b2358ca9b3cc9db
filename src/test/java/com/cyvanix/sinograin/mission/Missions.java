package com.cyvanix.sinograin.mission;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;

import org.robolectric.Robolectric;

/** Hosts the mission fragments and finds their pages. */
final class Missions {
    private Missions() {
    }

    /** Hosts a fragment the way MainActivity does, in a plain AppCompat screen. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.until(() -> true);
        return host;
    }

    /** The page a FragmentPagerAdapter shows at this position of the pager with this id. */
    static View page(androidx.fragment.app.FragmentActivity activity, int pagerId, int position) {
        Ui.until(() -> activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position) != null);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }
}
