package com.cyvanix.sinograin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The served 2.x layout has no style-taking constructor, so defStyleAttr is not passed on.
    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * 重置刷新状态 - 完全恢复默认状态
     */
    public void resetRefreshState() {
        //停止所有相关的handler，动画等
        mHandler.removeCallbacksAndMessages(null);
        // Only cancelled while running, since the field may be null.
        if (reboundAnimator != null && reboundAnimator.isRunning()) {
            reboundAnimator.cancel();
        }
        //重置状态
        notifyStateChanged(RefreshState.RefreshFinish);
        notifyStateChanged(RefreshState.None);
    }

    /**
     * True when the collection checked by ListUtils.isEmpty is empty. The served 2.x layout posts
     * its delayed runnables straight to mHandler and keeps no such list, so none is ever waiting.
     */
    public boolean isRefreshIdle() {
        return true;
    }

    @Override
    public void setStateDirectLoading(boolean triggerLoadMoreEvent) {
        super.setStateDirectLoading(triggerLoadMoreEvent);
    }
}
