// Stand-in for com.xw.banner (not served): page transformer classes for Banner.setBannerAnimation.
package com.xw.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain sliding pages of ViewPager: changes nothing. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
