/*
 * Creates a blank Space view that fills its parent's width and takes the given height in pixels
 * through plain ViewGroup.LayoutParams.
 */
package com.cyvanix.sinograin.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Space;

public class SpaceUtils {
    public static Space createSpace(int height, Context context) {
        Space space = new Space(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        space.setLayoutParams(lp);
        return space;
    }
}
