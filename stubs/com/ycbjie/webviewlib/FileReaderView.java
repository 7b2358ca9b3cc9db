// Stand-in for YCWebView (com.ycbjie.webviewlib, not served; its file reader is native TBS).
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FileReaderView extends FrameLayout {

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops whatever file view is shown. */
    public void onStopDisplay() {
        removeAllViews();
    }
}
