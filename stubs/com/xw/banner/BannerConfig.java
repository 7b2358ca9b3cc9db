// Stand-in for com.xw.banner (not served): Banner defaults and indicator styles.
package com.xw.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int TIME = 2000;
}
