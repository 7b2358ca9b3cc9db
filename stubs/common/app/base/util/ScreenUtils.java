// Stand-in for the in-house common.app.base utilities (not served): screen measures.
package common.app.base.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
