package com.cyvanix.sinograin.base;

public class DownloadConstants {
    /** Least milliseconds between two progress callbacks of a resumed download. */
    public static final int DEFAULT_SYNC_MIN_INTERVAL = 1000;
    /** Most progress callbacks of a resumed download. */
    public static final int DEFAULT_SYNC_BUFFER_SIZE = 100;
}
