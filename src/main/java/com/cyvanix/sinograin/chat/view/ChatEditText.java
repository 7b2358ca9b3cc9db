/*
 * Chat input field that caps how much can be typed and converts its text for sending. A filter
 * rejects any edit that would push the emoticon count over 20 or the effective length over 512.
 * The effective length is adjusted by the counts that EmoticonCache.countEmoticons reports.
 * getChatText and getRichText turn the typed text into the two forms EmoticonCache produces and
 * return an empty string for an empty field.
 */
package com.cyvanix.sinograin.chat.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyvanix.sinograin.chat.h.EmoticonCache;

public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
        setupFilters();
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFilters();
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFilters();
    }

    private void setupFilters() {
        this.setFilters(new InputFilter[] { new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The effective length is the raw length minus stats[1] plus stats[0], summed for
                // the existing text and the insertion; for example, 30 characters with stats {2,
                // 10} count as 22.
                int[] stats = EmoticonCache.countEmoticons(dest.toString());
                int curlen = dest.toString().length()-stats[1]+stats[0];
                int[] sourceStats = EmoticonCache.countEmoticons(source.toString());
                curlen += source.toString().length()-sourceStats[1]+sourceStats[0];

                // Returning an empty string drops the whole insertion rather than truncating it to
                // fit.
                if(stats[0] + sourceStats[0]>20||curlen>512){
                    return "";
                }
                return source;
            }
        } });
    }

    public String getChatText() {
        String text = this.getText().toString();
        if (!"".equals(text)) {
            return EmoticonCache.typedToChatText(text);
        } else {
            return "";
        }
    }

    public String getRichText() {
        String text = this.getText().toString();
        if (!"".equals(text)) {
            return EmoticonCache.typedToRichText(text);
        } else {
            return "";
        }
    }

    /**
     * Inserts the emoticon's text at the cursor, shown as its icon; flags is the span's vertical
     * alignment.
     */
    public void insertEmoji(String name, int flags) {
        // Editable.insert runs through the filter set above, so an emoji that would exceed the
        // limits is silently not inserted.
        getText().insert(getSelectionStart(), EmoticonCache.toSpanned(getContext(), name, flags, null, null));
    }

}
