/*
 * File and storage helpers. They create a folder, pick the cache path, report the space used and
 * free on the storage holding the app's files, and save a bitmap as a JPEG. The path lookups use
 * external app storage and fall back to internal storage when it is unavailable.
 */
package com.cyvanix.sinograin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CacheUtils {

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    private static StatFs storage(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Measures the storage of the external files dir, or of the internal files dir when there
        // is none.
        return new StatFs((dir != null ? dir : context.getFilesDir()).getAbsolutePath());
    }

    /**
     * Space taken on the storage that holds the app's files, e.g. "12.5 GB".
     */
    public static String getUsedSize(Context context) {
        StatFs stat = storage(context);
        // Used space is total minus available bytes: a 64,000,000,000-byte volume with
        // 50,000,000,000 free reports 14,000,000,000 bytes, formatted for display.
        return Formatter.formatFileSize(context, stat.getTotalBytes() - stat.getAvailableBytes());
    }

    public static String getAvailableSize(Context context) {
        return Formatter.formatFileSize(context, storage(context).getAvailableBytes());
    }

    public static String getResidueSize(Context context) {
        return getAvailableSize(context);
    }

    /**
     * Writes the bitmap as <name>.jpg into the app's pictures folder.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Returns false when there is no bitmap or no external pictures folder.
        if (bitmap == null || dir == null) {
            return false;
        }
        createDir(dir.getAbsolutePath());
        // try-with-resources closes the stream on every path. A file with the same name is
        // overwritten.
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".jpg"))) {
            // Quality 100 is the highest JPEG quality. The method returns whatever compress
            // reports.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
