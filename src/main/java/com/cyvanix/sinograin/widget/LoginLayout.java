/*
 * RelativeLayout that copies the left, top and right system window insets from fitSystemWindows
 * into an array that getInsets returns.
 */
package com.cyvanix.sinograin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * <pre>
 *     desc  : 登录页自定义Layout，记录系统窗口边距
 * </pre>
 */
public class LoginLayout extends RelativeLayout {

    public LoginLayout(Context context) {
        super(context);
    }
    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LoginLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 缓存被fitSystemWindows()消耗掉的空间数据 */
    private int[] insets = new int[4];

    /**
     * 记录系统窗口的左、上、右边距，再交给父类处理
     */
    @Override protected final boolean fitSystemWindows(Rect insets) {
        // On API 20 (KITKAT_WATCH) and later, left, top and right go to indices 0 to 2 and index 3
        // keeps its initial 0. Earlier versions record nothing. Both branches still delegate to
        // the parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // 把左、上、右被fitSystemWindows消耗掉的空间都跟踪起来
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }
    }

    // 返回记录下的系统窗口边距
    public final int[] getInsets() {
        // Returns the live array, so callers see later updates.
        return this.insets;
    }
}
