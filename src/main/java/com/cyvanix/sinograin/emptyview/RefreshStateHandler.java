/*
 * Turns the bits of a Flag value into load-more actions on a SmartRefreshLayout; PageLoader.create
 * installs it as the flag source, and PageLoader sends one flag per call.
 */
package com.cyvanix.sinograin.emptyview;

import com.cyvanix.sinograin.list.contract.FlagSource;
import com.cyvanix.sinograin.util.FlagUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Bits are checked in the order 1, 4, 2, 16, 32, and only the first match acts. For example, value
 * 5 triggers only finishLoadMore().
 */
public class RefreshStateHandler implements FlagSource {
    private SmartRefreshLayout refreshLayout;

    public RefreshStateHandler(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void apply(Flag delta) {
        // Mapping: 1 ends a load-more, 4 ends it with no more data, 2 enables load-more, 16 clears
        // the no-more-data state, and 32 disables load-more. A value with none of these bits does
        // nothing.
        if (FlagUtils.hasFlag(delta.value, 1)) {
            refreshLayout.finishLoadMore();
        } else if (FlagUtils.hasFlag(delta.value, 4)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (FlagUtils.hasFlag(delta.value, 2)) {
            refreshLayout.setEnableLoadMore(true);
        } else if (FlagUtils.hasFlag(delta.value, 16)) {
            refreshLayout.setNoMoreData(false);
        } else if (FlagUtils.hasFlag(delta.value, 32)) {
            refreshLayout.setEnableLoadMore(false);
        }
    }
}
