// Stand-in for XDroidMvp (not served): view helpers of an XActivity.
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    /** Nothing is held while paused, so there is nothing to restore. */
    public void resume() {
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
