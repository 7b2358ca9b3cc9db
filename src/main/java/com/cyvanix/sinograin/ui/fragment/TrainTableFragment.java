/*
 * Shows one paged list of training records in a pull-to-refresh list, with the row layout and
 * click behaviour chosen by the "type" argument. Pull-down and load-more ask the presenter for a
 * page, sending the stored login token, type and pageIndex; results come back through setData.
 * setData fills dataList, the list shared by the adapter and the click handlers. A RefreshEvent
 * from the bus, or becoming visible before any data has arrived, starts autoRefresh, which runs
 * the same pull-down path. pageIndex is shared by the listeners, reload, setData and handleError.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.adapter.TrainTableExamScoreAdapter;
import com.cyvanix.sinograin.adapter.TrainTableRateAdapter;
import com.cyvanix.sinograin.adapter.TrainTableScoreAdapter;
import com.cyvanix.sinograin.base.BaseListFragment;
import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.presenter.TrainTablePresenter;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity;
import com.cyvanix.sinograin.util.ToastUtils;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainTableFragment extends BaseListFragment<TrainTablePresenter> {
    /**
     * Only the adapter that matches type is created in initView; the other two stay null.
     */
    TrainTableRateAdapter taskAdapter;
    TrainTableScoreAdapter ongoingAdapter;
    TrainTableExamScoreAdapter expiredAdapter;
    /**
     * The one list instance given to whichever adapter is built, so adapter positions index it
     * directly; setData changes it in place instead of replacing it, which keeps that link.
     */
    List<TrainTableData> dataList = new ArrayList<>();
    /**
     * These three views are assigned by TrainTableFragment_ViewBinding, which is why they are
     * package-private.
     */
    LinearLayout l_main;
    RecyclerView rv_train_table;
    MySmartRefreshLayout refreshLayout;

    /**
     * Set by the first setData call. While it is still false, becoming visible calls
     * refreshLayout.autoRefresh() again.
     */
    private boolean dataLoaded;
    /**
     * 1-based number of the page last requested; setData reads it to choose between clearing and
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Copied from the arguments in initView; values 1, 2 and 3 choose the adapter, and the value
     * is sent with every request.
     */
    private int type;

    @Override
    public final boolean getLazyLoadEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_table;

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(Bundle bundle) {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStudyEvent(RefreshEvent event) {
        cn.droidlover.xdroidmvp.log.XLog.d("StudyEvent", TrainTableFragment.class.getName() + type, new Object[0]);
        // Returns early when isRefreshing() is true, so repeated events don't call autoRefresh() again.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        // 自动刷新数据
        refreshLayout.autoRefresh();
    }

    @Override
    public void reload() {
        // Requests the current pageIndex, not page 1, so when pageIndex is above 1 setData appends
        // the result to the rows already shown.
        getP().loadTrainTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), type, pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView" + TrainTableFragment.class.getSimpleName(), new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the BusProvider.getBus().register(this) call in initView.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().unregister(this);
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy" + TrainTableFragment.class.getSimpleName(), new Object[0]);
    }


    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView" + TrainTableFragment.class.getSimpleName(), new Object[0]);
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The way to create this fragment: initView reads "type" from the arguments, and without them
     * getArguments() returns null and the getInt call throws a NullPointerException.
     */
    public static TrainTableFragment newInstance(int type) {
        TrainTableFragment tableOneFragment = new TrainTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tableOneFragment.setArguments(bundle);
        return tableOneFragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onSupportVisible"
                + TrainTableFragment.class.getSimpleName()
                + "是否初始化View:" + (refreshLayout != null)
        );
    }

    @Override
    public TrainTablePresenter newP() {
        return new TrainTablePresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // RefreshEvents reach onCourseStudyEvent only from this point, so an event posted before
        // initView runs is not seen.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().register(this);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        //当前列表页面的下拉加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page so that setData clears the old rows; load-more is
                // switched back on because a short earlier page may have turned it off.
                pageIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                getP().loadTrainTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null),type,pageIndex);
            }
            //上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that setData sees a page above 1 and appends;
                // from page 1, the first load-more asks for page 2.
                pageIndex++;
                getP().loadTrainTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null),type,pageIndex);
            }
        });
        type = getArguments().getInt("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_train_table.setLayoutManager(linearLayoutManager);
        // Any type other than 1, 2 or 3 builds no adapter and leaves the RecyclerView without one.
        if (1 == type) {
            taskAdapter = new TrainTableRateAdapter(R.layout.item_train_table, dataList);
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), TrainInfoActivity.class);
                    // position indexes dataList because the adapter holds that same list;
                    // getTaskId() must be non-null here, because toString() is called on it.
                    intent.putExtra("msg", dataList.get(position).getTaskId().toString());
                    startActivity(intent);
                }
            });
            rv_train_table.setAdapter(taskAdapter);
            createListController(taskAdapter, rv_train_table, dataList);
        } else if (2 == type) {
            ongoingAdapter = new TrainTableScoreAdapter(R.layout.item_train_table_score, dataList);
            ongoingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), TrainInfoActivity.class);
                    intent.putExtra("msg", dataList.get(position).getTaskId().toString());
                    startActivity(intent);
                }
            });
            rv_train_table.setAdapter(ongoingAdapter);
            createListController(ongoingAdapter, rv_train_table, dataList);
        } else if (3 == type) {
            expiredAdapter = new TrainTableExamScoreAdapter(R.layout.item_train_table_exam_score, dataList);
            expiredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Expired rows open no details screen; tapping one only shows a toast.
                    ToastUtils.showToast("已过期");
                }
            });
            rv_train_table.setAdapter(expiredAdapter);
            createListController(expiredAdapter, rv_train_table, dataList);
        }
    }

    public void setData(List<TrainTableData> listData) {
        dataLoaded = true;
        // Page 1 comes from a refresh, so the old rows are dropped and replaced; any later page is
        // added after the existing rows.
        if (pageIndex == 1) {
            // Ends the refresh indicator after a 1000 ms delay; the load-more indicator below ends
            // after 500 ms.
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(listData);
        if (1 == type) {
            taskAdapter.notifyDataSetChanged();
        } else if (2 == type) {
            ongoingAdapter.notifyDataSetChanged();
        } else if (3 == type) {
            expiredAdapter.notifyDataSetChanged();
        }
        int size = dataList != null ? dataList.size() : 0;
        if (listController != null)
            listController.showError();
        // A page with fewer than 15 rows is taken as the last one: 15 rows keep load-more on, 9
        // rows turn it off until the next pull-down turns it back on.
        if (listData.size() < 15) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + TrainTableFragment.class.getSimpleName() + "是否初始化View:" + (refreshLayout != null) + "   visiable:" + isVisible);
        // Only calls autoRefresh() while nothing has arrived yet, so later visibility changes keep the
        // existing rows.
        if (isVisible) {
            if (!dataLoaded) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void handleError(cn.droidlover.xdroidmvp.net.NetError error, boolean isLoadMore) {
        super.handleError(error, isLoadMore);
        // A failed load-more asks for the same page again next time.
        if (isLoadMore) {
            // For example, onLoadMore moved pageIndex from 2 to 3; after a failure it goes back to
            // 2, so the next load-more asks for page 3 again.
            pageIndex--;
        }
    }
}
