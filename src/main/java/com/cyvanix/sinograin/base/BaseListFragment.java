package com.cyvanix.sinograin.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.emptyview.StatusController;
import com.cyvanix.sinograin.emptyview.StatusViewManager;
import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.list.contract.Condition;
import com.cyvanix.sinograin.util.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.NetError;

/**
 * A BaseStateFragment around one refreshable list. createListController ties the empty and error
 * states to the list's content; handleError ends the refresh or load-more that failed.
 */
public abstract class BaseListFragment<P extends IPresent> extends BaseStateFragment<P> {

    protected StatusController listController;

    public abstract SmartRefreshLayout getRefreshLayout();

    /** The list must be the adapter's own, so the states follow what is shown. */
    public void createListController(BaseQuickAdapter adapter, RecyclerView recyclerView, final List list) {
        listController = new StatusController(StatusViewManager.create(adapter, recyclerView, context), new Condition() {
            @Override
            public boolean hasData() {
                return !ListUtils.isEmpty(list);
            }
        });
    }

    public void handleError(NetError error, boolean isLoadMore) {
        if (isLoadMore) {
            getRefreshLayout().finishLoadMore(false);
        } else {
            getRefreshLayout().finishRefresh(false);
        }
        if (listController != null) {
            listController.setStatus(error);
        }
    }

    /** Subclasses that register with the bus refresh here when a study record changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStudyEvent(RefreshEvent event) {
    }
}
