/*
 * Builds the emoticon tables from entries supplied by a subclass and stores them in EmoticonCache.
 * init sets AnimatedEmoticon.scale to the screen density, then loads group names through addGroups
 * and entries through addDefaultItems followed by addExtraItems. Each entry's description string
 * becomes the key for its code string, icon resource id, file name and drawable. When a
 * description's inner text ends in .gif, an animated emoticon is registered with MyTextViewEx and
 * a scaled first frame is cached as the still image.
 */
package com.cyvanix.sinograin.chat.h;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.cyvanix.sinograin.chat.view.MyTextViewEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * EmoticonLoader用于加载表情及表情组。子类需实现抽象方法来定义加载项。
 */
public abstract class EmoticonLoader {

    /**
     * The maps are keyed by the resolved description, so a repeated description keeps only the
     * last entry's values. The resource map keeps insertion order, and buildDrawables follows that
     * order.
     */
    private void loadEmoticons(Context context) {
        List<EmoticonItem> items = collectItems();
        int size = items.size();
        HashMap<String, String> codes = new HashMap<String, String>(size);
        LinkedHashMap<String, Integer> resources = new LinkedHashMap<String, Integer>(size);
        HashMap<String, String> fileNames = new HashMap<String, String>(size);
        for (EmoticonItem item : items) {
            String description = getString(context, item.textResId);
            codes.put(description, getString(context, item.codeResId));
            resources.put(description, item.iconResId);
            fileNames.put(description, item.fileName);
        }
        items.clear();
        EmoticonCache.setCodes(codes);
        EmoticonCache.setDrawables(buildDrawables(context, resources));
        EmoticonCache.setResourceIds(resources);
        EmoticonCache.setFileNames(fileNames);
    }

    private void loadGroups(Context context) {
        ArrayList<String> result = new ArrayList<String>();
        addGroups(context, result);
        EmoticonCache.setGroups(result);
    }

    /**
     * 子类实现此方法添加表情组名称
     */
    protected abstract void addGroups(Context context, List<String> emoticons);

    /**
     * The scale must be set before loadEmoticons, because the AnimatedEmoticon constructor and
     * scaleDrawable both read it while the drawables are built.
     */
    protected void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Context applicationContext = context.getApplicationContext();
        AnimatedEmoticon.scale = applicationContext.getResources().getDisplayMetrics().density;
        loadGroups(applicationContext);
        loadEmoticons(applicationContext);
    }

    /**
     * Renders the drawable at its intrinsic size. It uses RGB_565 only when the drawable reports
     * itself opaque, and ARGB_8888 otherwise.
     */
    private static Bitmap toBitmap(Context context, Drawable drawable) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * The output size is the intrinsic size times AnimatedEmoticon.scale, applied through the
     * matrix, so a 24 pixel frame at scale 3.0 becomes 72 pixels. The intermediate bitmap is
     * recycled only when createBitmap returned a new bitmap, since it may hand back the source
     * itself.
     */
    private static Drawable scaleDrawable(Context context, Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = toBitmap(context, drawable);
        Matrix matrix = new Matrix();
        double scale = AnimatedEmoticon.scale;
        matrix.postScale((float) scale, (float) scale);
        Bitmap resizedbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        Drawable result = new BitmapDrawable(context.getResources(), resizedbitmap);
        if (resizedbitmap != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    public String getString(Context context, int resId) {
        return context.getString(resId);
    }

    private HashMap<String, Drawable> buildDrawables(Context context, HashMap<String, Integer> resources) {
        HashMap<String, Drawable> drawables = new LinkedHashMap<String, Drawable>(75);
        for (String text : resources.keySet()) {
            // Drops the first and last character before testing the suffix, so a description
            // "[a.gif]" yields "a.gif" and takes the animated branch. A description shorter than
            // two characters makes substring throw.
            String tag = text.substring(1, text.length() - 1);
            if (tag.endsWith(".gif")) {     // GIF表情使用动画
                Drawable drawable = loadGif(context, text, resources.get(text));
                // When there is no subclass drawable, the GIF is decoded into an AnimatedEmoticon
                // that MyTextViewEx keeps by resource id. The cache gets a static, scaled copy of
                // its first frame.
                if (drawable == null) {
                    AnimatedEmoticon animated = new AnimatedEmoticon(context, resources.get(text));
                    animated.prepare(false);
                    MyTextViewEx.registerEmoticon(resources.get(text), animated);
                    Drawable frame = animated.getFrame(0);
                    int w = (int) (frame.getIntrinsicWidth() * AnimatedEmoticon.scale);
                    int h = (int) (frame.getIntrinsicHeight() * AnimatedEmoticon.scale);
                    drawable = scaleDrawable(context, frame, w, h);
                } else {
                    MyTextViewEx.registerEmoticon(resources.get(text), drawable);
                }
                drawables.put(text, drawable);
            } else {        // 其他表情使用图片
                // Descriptions that do not end in .gif use the icon resource as it is, unscaled.
                Drawable drawable = context.getResources().getDrawable(resources.get(text));
                drawables.put(text, drawable);
            }
        }
        return drawables;
    }

    /**
     * 子类实现此方法创建gif表情对应的drawable<br>
     */
    protected Drawable loadGif(Context context, String text, int resId){
        return null;
    }

    /**
     * Default entries come first and extra entries after them, and that order carries through to
     * the cached maps.
     */
    private List<EmoticonItem> collectItems() {
        List<EmoticonItem> items = new ArrayList<EmoticonItem>(75);
        addDefaultItems(items);
        addExtraItems(items);
        return items;
    }

    /**
     * 子类实现此方法添加默认表情
     */
    protected abstract void addDefaultItems(List<EmoticonItem> emoticons);

    /**
     * 子类实现此方法添加额外表情
     */
    protected abstract void addExtraItems(List<EmoticonItem> emoticons);

    /**
     * EmoticonItem用于添加表情项的基本信息。
     *
     */
    public class EmoticonItem {
        private int textResId, codeResId, iconResId;
        private String fileName;

        public EmoticonItem(int textResId, int codeResId, int iconResId, String fileName) {
            this.textResId = textResId;
            this.iconResId = iconResId;
            this.codeResId = codeResId;
            this.fileName = fileName;
        }
    }
}
