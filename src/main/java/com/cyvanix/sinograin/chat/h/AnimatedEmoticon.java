/*
 * Plays a GIF resource as an AnimationDrawable. The constructor sizes it from the image bounds
 * only, and prepare decodes the frames through GifDecoder on first use. Frames then advance only
 * while at least one FrameListener is registered, and each advanced frame is reported to every
 * listener. Scheduling stops the animation once the listener list is empty, so callers add a
 * listener before starting.
 */
package com.cyvanix.sinograin.chat.h;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 动画表情drawable
 */
public class AnimatedEmoticon extends AnimationDrawable {

    /**
     * 缩放比例
     */
    public static double scale = 96d / 72d;

    /**
     * 加载资源id
     */
    private int resId;
    private Context context;

    /**
     * 是否解码完毕
     */
    private AtomicBoolean decoded = new AtomicBoolean(false);

    /**
     * 帧监听
     */
    private List<FrameListener> listeners;

    /**
     * Reads msg.obj as a non-null Boolean, since unboxing fails otherwise, and restarts the
     * animation only when it is true.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean hasListener = (Boolean) msg.obj;
            if (hasListener) {
                start();
            }
            return false;
        }
    });

    public interface FrameListener {

        void onFrame();

    }

    public AnimatedEmoticon(Context context, int resId) {
        this.resId = resId;
        this.context = context;
        decoded.set(false);
        listeners = new ArrayList<FrameListener>();
        setOneShot(false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // The size is the raw image size times scale, truncated. A 24 by 24 image with scale 2.0
        // gives 48 by 48, and with the default 96/72 it gives 32 by 32.
        int w = (int) (options.outWidth * scale), h = (int) (options.outHeight * scale);
        setBounds(0, 0, w, h);
        invalidateSelf();
    }

    /**
     * A failed decode leaves decoded false, so a later call tries again.
     */
    public void prepare(boolean run) {
        if (!decoded.get()) {
            decodeFrames();
        }
        if (run) {
            start();
        }
    }

    public void removeListener(FrameListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    @Override
    public void run() {
        super.run();
        invalidateSelf();
        synchronized (this) {
            for (FrameListener l : listeners) {
                l.onFrame();
            }
        }
    }

    /**
     * Without listeners the animation stops and the next frame is not queued. Otherwise the frame
     * runnable is posted to this drawable's own handler at the requested time.
     */
    @Override
    public void scheduleSelf(Runnable what, long when) {
        synchronized (this) {
            if (listeners.size() <= 0) {
                stop();
                return;
            }
        }
        handler.postAtTime(what, when);
    }

    private void decodeFrames() {
        synchronized (this) {
            if (!decoded.get()) {
                GifDecoder decoder = new GifDecoder();
                decoder.read(context.getResources().openRawResource(resId));
                if (decoder.getFrameCount() <= 0) {
                    decoded.set(false);
                    return;
                }
                addFrame(new BitmapDrawable(context.getResources(), decoder.getFirstFrame()), decoder.getDelay(0));
                // nextFrame starts at index 0 and increments before reading, so its first call
                // yields frame 1. The loop therefore pulls frames 1 to count-1 in order, matching
                // getDelay(i).
                for (int i = 1; i < decoder.getFrameCount(); i++) {
                    addFrame(new BitmapDrawable(null, decoder.nextFrame()), decoder.getDelay(i));
                }
                decoded.set(true);
            }
        }
    }

    /**
     * Adding the same listener twice has no effect.
     */
    public void addListener(FrameListener listener) {
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

}
