package com.cyvanix.sinograin.base;

public class AppConstants {
    /**
     * Folder of downloaded lessons ("<cid>_<lessonId>.met"), ending in a separator; MyApp sets it
     * under the app's external files.
     */
    public static String CLASS_DIR;
    /** Extra that carries a screen's result object. */
    public static final String INTENT_EXTRA_NORMAL = "intent_extra_normal";
    /** Least milliseconds between two progress callbacks of a lesson download. */
    public static final int DEFAULT_TIMEOUT = 400;
    /** Most progress callbacks of one lesson download. */
    public static final int DEFAULT_LIMIT = 100;
}
