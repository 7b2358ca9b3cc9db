/*
 * Text view that shows chat messages with animated emoticons. applyRichText converts text through
 * EmoticonCache.toSpanned, which fills spans with the emoticon drawables. The view then subscribes
 * to their frames and invalidates on each one so the animation redraws. When the window turns
 * GONE, the listeners are removed and spans is set to null, and the next rich text rebuilds it. A
 * static cache keyed by resource id lets all instances share emoticon drawables.
 */
package com.cyvanix.sinograin.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvanix.sinograin.chat.h.AnimatedEmoticon;
import com.cyvanix.sinograin.chat.h.EmoticonCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MyTextViewEx extends TextView implements AnimatedEmoticon.FrameListener {
    private Vector<Drawable> spans = new Vector<Drawable>();
    /**
     * Static and shared by every instance; it is created lazily by the constructor or by
     * registerEmoticon, whichever runs first.
     */
    private static Map<Integer, Drawable> drawableCache;

    public MyTextViewEx(Context context) {
        this(context, null);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (drawableCache == null) {
            drawableCache = new HashMap<Integer, Drawable>();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.GONE) {
            // spans is already null after an earlier GONE if no rich text has been set since, so
            // this guard keeps a second GONE from failing.
            if (spans != null) {
                removeSpanListeners();
                releaseSpans();
            }
        }
    }

    private void removeSpanListeners() {
        // The cast relies on toSpanned adding only AnimatedEmoticon objects to spans; any other
        // drawable fails here.
        for (AnimatedEmoticon r : (Vector<AnimatedEmoticon>) (Vector) spans) {
            r.removeListener(this);
        }
    }

    /**
     * Animated emoticons are kept here by resource id, so every view shares the same frames.
     */
    public static void registerEmoticon(int resId, Drawable drawable) {
        if (drawableCache == null) {
            drawableCache = new HashMap<Integer, Drawable>();
        }
        drawableCache.put(resId, drawable);
    }

    private void releaseSpans() {
        spans.clear();
        spans = null;
    }

    @Override
    public void onFrame() {
        this.invalidate();
    }

    /**
     * Both null leaves the current text unchanged. With no rich text, or rich text equal to the
     * plain text, the plain path is used; otherwise the rich path is used.
     */
    public void setChatContent(String chatText, String richText) {
        if (chatText == null && richText == null)  return;

        if (richText == null) {
            setChatText(chatText);
        } else {
            if (richText.equals(chatText)) {
                setChatText(chatText);
            } else {
                setRichText(richText);
            }
        }

    }
    private void setChatText(String text) {
        if (text == null) {
            text = "";
        }
        // Strips one enclosing pair of span tags in either case, so <span>hi</span> becomes hi;
        // both cases have the same tag lengths, so one substring serves.
        if ((text.startsWith("<span>") && text.endsWith("</span>")) ||
                (text.startsWith("<SPAN>") && text.endsWith("</SPAN>"))) {
            text = text.substring("<span>".length(), text.length() - "</span>".length());
        }
        this.setText(text);
    }

    public void setRichText(String text) {
        applyRichText(text);
    }

    private void applyRichText(String text) {
        // Rebuilds spans if a GONE released it, and detaches from the previous message's emoticons
        // before the list is refilled.
        if (spans == null) spans = new Vector<Drawable>();
        removeSpanListeners();
        spans.clear();
        Context ctx = getContext().getApplicationContext();
        CharSequence spanned = EmoticonCache.toSpanned(ctx, text, 0,
            drawableCache, spans);
        this.setText(spanned);
        for (AnimatedEmoticon r : (Vector<AnimatedEmoticon>) (Vector) spans) {
            r.addListener(this);
            r.prepare(true);
        }
    }
}
