// Stand-in for com.xw.banner (not served): told which image position was tapped.
package com.xw.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
