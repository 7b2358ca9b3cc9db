/*
 * Maps the integer in a Selection to pull-to-refresh settings on a SmartRefreshLayout;
 * PageLoader.create installs it as the loader's selection source.
 */
package com.cyvanix.sinograin.emptyview;

import com.cyvanix.sinograin.list.contract.SelectionSource;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LoadMoreStateHandler implements SelectionSource {
    private SmartRefreshLayout refreshLayout;

    public LoadMoreStateHandler(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void apply(Selection value) {
        int state = value.value;
        // States 1 and 2 enable refresh, 3 disables it, and 0 ends a running refresh; any other
        // value is ignored.
        if (state == 1) {
            refreshLayout.setEnableRefresh(true);
        } else if (state == 0) {
            refreshLayout.finishRefresh();
        } else if (state == 2) {
            refreshLayout.setEnableRefresh(true);
        } else if (state == 3) {
            refreshLayout.setEnableRefresh(false);
        }
    }
}
