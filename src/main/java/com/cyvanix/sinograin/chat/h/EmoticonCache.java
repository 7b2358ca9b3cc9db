package com.cyvanix.sinograin.chat.h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Emoticons loaded by EmoticonLoader, all keyed by description. Text typed or shown holds the
 * descriptions; text sent to the chat holds the codes.
 */
public class EmoticonCache {
    private static Map<String, String> codes = new HashMap<String, String>();
    private static Map<String, Drawable> drawables = new LinkedHashMap<String, Drawable>();
    private static Map<String, Integer> resourceIds = new HashMap<String, Integer>();
    private static Map<String, String> fileNames = new HashMap<String, String>();
    private static List<String> groups;

    public static void setCodes(Map<String, String> map) {
        codes = map;
    }

    public static void setDrawables(Map<String, Drawable> map) {
        drawables = map;
    }

    public static void setResourceIds(Map<String, Integer> map) {
        resourceIds = map;
    }

    public static void setFileNames(Map<String, String> map) {
        fileNames = map;
    }

    public static void setGroups(List<String> list) {
        groups = list;
    }

    /**
     * Description to icon, in display order.
     */
    public static Map<String, Drawable> getDrawables(Context context) {
        return drawables;
    }

    /**
     * Shows every description in text as its icon. An icon registered as animated under the
     * description's resource id is used instead and added to spans.
     */
    public static CharSequence toSpanned(Context context, String text, int verticalAlignment, Map<Integer, Drawable> animated, Vector<Drawable> spans) {
        SpannableString result = new SpannableString(text);
        for (String description : drawables.keySet()) {
            for (int i = text.indexOf(description); i >= 0; i = text.indexOf(description, i + description.length())) {
                Drawable drawable = animated == null ? null : animated.get(resourceIds.get(description));
                if (drawable == null) {
                    drawable = drawables.get(description);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } else {
                    spans.add(drawable);
                }
                result.setSpan(new ImageSpan(drawable, verticalAlignment), i, i + description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * Rich text of typed text: codes typed by hand become emoticons too.
     */
    public static String typedToRichText(String text) {
        return toRichText(parseEmoticons(text));
    }

    /**
     * Chat text of typed text: each description becomes its code.
     */
    public static String typedToChatText(String text) {
        for (Map.Entry<String, String> code : codes.entrySet()) {
            text = text.replace(code.getKey(), code.getValue());
        }
        return text;
    }

    /**
     * {number of emoticons in text, characters they take up}.
     */
    public static int[] countEmoticons(String text) {
        int[] stats = new int[2];
        for (String description : codes.keySet()) {
            for (int i = text.indexOf(description); i >= 0; i = text.indexOf(description, i + description.length())) {
                stats[0]++;
                stats[1] += description.length();
            }
        }
        return stats;
    }

    /**
     * Chat text back to descriptions: each code becomes its description.
     */
    public static String parseEmoticons(String text) {
        for (Map.Entry<String, String> code : codes.entrySet()) {
            text = text.replace(code.getValue(), code.getKey());
        }
        return text;
    }

    /**
     * The rich text a message view shows; a message without text shows empty.
     */
    public static String toRichText(String text) {
        return text == null ? "" : text;
    }
}
