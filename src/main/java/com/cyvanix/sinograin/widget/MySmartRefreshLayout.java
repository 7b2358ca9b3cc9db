package com.cyvanix.sinograin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvanix.sinograin.util.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重置刷新状态 - 完全恢复默认状态
     */
    public void resetRefreshState() {
        //停止所有相关的handler，动画等
        x0.removeCallbacksAndMessages(null);
        // Only cancelled while running, since the field may be null.
        if (L0 != null && L0.isRunning()) {
            L0.cancel();
        }
        //重置状态
        a(RefreshState.RefreshFinish);
        a(RefreshState.None);
    }

    /**
     * True when the collection checked by ListUtils.isEmpty is empty.
     */
    public boolean isRefreshIdle() {
        return ListUtils.isEmpty(z0);
    }

    @Override
    public void setStateDirectLoading() {
        super.setStateDirectLoading();
    }
}
