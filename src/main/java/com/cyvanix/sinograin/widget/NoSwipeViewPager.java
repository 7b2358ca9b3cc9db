/*
 * ViewPager whose swipe paging can be switched off with setCanSwipe. When it is off, both touch
 * methods return false without calling the parent, so the pager neither intercepts nor tracks
 * drags.
 */
package com.cyvanix.sinograin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <pre>
 *     desc  : 不可滑动的ViewPager
 * </pre>
 * */
public class NoSwipeViewPager extends ViewPager {
    /**
     * Swiping is on by default.
     */
    private boolean swipeEnabled = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 是否拦截事件处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: when swiping is off, super is never called.
        return this.swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    // 处理切换滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.swipeEnabled && super.onTouchEvent(ev);
    }

    // 设置是否可滑动切换页面
    public void setCanSwipe(boolean canSwipe){
        this.swipeEnabled = canSwipe;
    }
}
