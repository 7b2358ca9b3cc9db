package com.cyvanix.sinograin.widget.gifimg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The catalogue's playing indicator: a GIF view that plays the bytes it is given.
 */
public class GifImageView extends com.felipecsl.gifimageview.library.GifImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        startAnimation();
    }
}
