/*
 * Shows one page of exam tasks, filtered by a status code, with pull-to-refresh and paged
 * load-more. The code arrives through newInstance arguments and is read in initView. A refresh
 * sets page to 1 and a load-more increments it; both then call reload, which asks the presenter
 * for that page with the stored login token. onDataLoaded replaces or appends to dataList, which
 * the adapter shares, and switches load-more off when fewer than 15 items arrive. Item taps open
 * the exam, request exam info or show a toast, depending on the tab's code and, on the all tab, on
 * each item's status. A RefreshEvent on the bus triggers a refresh between registration in
 * initView and unregistration in onDestroy.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.adapter.ExamTrainAdapter;
import com.cyvanix.sinograin.base.BaseListFragment;
import com.cyvanix.sinograin.chat.TimeUtils;
import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.presenter.ExaminationTablePresenter;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.cyvanix.sinograin.session.UserSession;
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

public class ExaminationTableFragment extends BaseListFragment<ExaminationTablePresenter> {

    MySmartRefreshLayout refreshLayout;
    RecyclerView rv_train_table;
    LinearLayout l_main;
    ExamTrainAdapter adapter;
    /**
     * The same list instance is given to the adapter and the list controller, so it is cleared and
     * appended in place and never reassigned.
     */
    List<TrainTableData> dataList = new ArrayList<>();
    private int type;//0--全部，1--未开始，2--进行中，3--已通过，4--未通过，5--已过期
    /**
     * Page numbering starts at 1. For example, two load-mores move it from 1 to 3, and the next
     * refresh puts it back to 1.
     */
    private int page = 1;//考试表分页从1开始

    /**
     * The code is stored in the arguments bundle and is only read back in initView. A fragment
     * created without this factory has no arguments there.
     */
    public static ExaminationTableFragment newInstance(int type) {
        ExaminationTableFragment fragment = new ExaminationTableFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Declared final, so subclasses cannot change this setting.
     */
    @Override
    public final boolean getLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onSupportVisible" + ExaminationTableFragment.class.getSimpleName() + "是否初始化View:" + (refreshLayout != null));
    }

    /**
     * Runs on the main thread. autoRefresh fires onRefresh, which resets to page 1 and reloads;
     * the check skips the event while a refresh is already running, so requests do not pile up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStudyEvent(RefreshEvent event) {
        cn.droidlover.xdroidmvp.log.XLog.d("StudyEvent", ExaminationTableFragment.class.getName() + type);
        if (refreshLayout.isRefreshing()) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView" + ExaminationTableFragment.class.getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call at the end of initView.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().unregister(this);
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy" + ExaminationTableFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView" + ExaminationTableFragment.class.getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_examination_table;
    }

    /**
     * Set to true only in onDataLoaded and never cleared. Only visibility changes before the first
     * successful load trigger an automatic refresh.
     */
    private boolean loaded;

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + ExaminationTableFragment.class.getSimpleName() + "是否初始化View:" + (refreshLayout != null) + "    visiable:" + isVisible);
        // The first time the page becomes visible without data, it pulls page 1 through the normal
        // refresh path.
        if (isVisible && !loaded) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The token comes from SharedPref and is null if none is stored. bindUntilEvent ties the
     * request to this fragment's DESTROY event.
     */
    @Override
    public void reload() {
        //考试表 0--全部，1–未开始，2–进行中，3–已通过，4—未通过，5–已过期
        getP().loadExamTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), type, page, this.<MsgBaseModel<List<TrainTableData>>>bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Receives one page of results. Page 1 replaces the list and closes the refresh spinner after
     * 1000 ms; later pages are appended and close the load-more footer after 500 ms.
     */
    public void onDataLoaded(List<TrainTableData> infoData) {
        //成功加载数据之后 表示状态是内容View
        loaded = true;
        if (page == 1) {
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(infoData);
        adapter.notifyDataSetChanged();
        boolean hasData = dataList != null && dataList.size() > 0;
        if (listController != null) {
            listController.showError();
        }
        // For example, a page with 15 items leaves load-more on; if the next page returns 7,
        // load-more is switched off until a refresh turns it back on.
        if (infoData.size() < 15)
            refreshLayout.setEnableLoadMore(false);//关闭加载更多功能
        else
            refreshLayout.setEnableLoadMore(true);//启用加载更多功能
    }

    @Override
    public ExaminationTablePresenter newP() {
        return new ExaminationTablePresenter();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                //如果是 下滑刷新，那么 有可能需要加载更多
                refreshLayout.setEnableLoadMore(true);
                reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; handleError steps it back if the load-more
                // fails.
                page++;
                reload();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_train_table.setLayoutManager(manager);
        // Read here, before the click listener below, which branches on it.
        type = getArguments().getInt("type");
        adapter = new ExamTrainAdapter(R.layout.item_train_table, dataList);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The in-progress tab opens the exam screen directly; examId and taskId are passed
                // as strings and must both be non-null.
                if (2 == type) {
                    if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                        ToastUtils.showToast("数据错误，考试ID为空!");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                    intent.putExtra("examId", dataList.get(position).getExamId().toString());
                    intent.putExtra("taskId", dataList.get(position).getTaskId().toString());
                    startActivity(intent);
                } else if (type == 0) {
                    // On the all tab, the item's own status picks the action with the same codes
                    // as the tabs. A null status is ignored, 1 and 5 show a toast, and 3 or 4
                    // request exam info.
                    if (dataList.get(position).getExamTaskStatus() == null) return;
                    if (dataList.get(position).getExamTaskStatus() == 1) {
                        ToastUtils.showToast("此考试未开始");
                        return;
                    } else if (dataList.get(position).getExamTaskStatus() == 3 || dataList.get(position).getExamTaskStatus() == 4) {
                        if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                            ToastUtils.showToast("数据错误，考试ID为空!");
                            return;
                        }
                        requestExamInfo(dataList.get(position).getExamId().toString(), dataList.get(position).getTaskId().toString());
                        return;
                    } else if (dataList.get(position).getExamTaskStatus() == 5) {
                        ToastUtils.showToast("此考试已过期");
                        return;
                    }
                    // Reached for status 2 and for any status not handled above; it opens the exam
                    // like the in-progress tab does.
                    if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                        ToastUtils.showToast("数据错误，考试ID为空!");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                    intent.putExtra("examId", dataList.get(position).getExamId().toString());
                    intent.putExtra("taskId", dataList.get(position).getTaskId().toString());
                    startActivity(intent);
                } else if (1 == type) {
                    ToastUtils.showToast("此考试未开始");
                    return;
                } else if (3 == type || 4 == type) {
                    if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                        ToastUtils.showToast("数据错误，考试ID为空!");
                        return;
                    }
                    requestExamInfo(dataList.get(position).getExamId().toString(), dataList.get(position).getTaskId().toString());
                } else if (5 == type) {
                    ToastUtils.showToast("此考试已过期");
                    return;
                }

            }
        });
        rv_train_table.setAdapter(adapter);
        createListController(adapter, rv_train_table, dataList);
        // Registered last, after the refresh layout is configured, because events call autoRefresh
        // on it.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().register(this);
    }

    /**
     * Sends the tapped exam's ids to the presenter with the same stored token that reload uses.
     */
    private void requestExamInfo(String examId, String taskId) {
        getP().intoExam(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), examId, taskId);
    }

    /**
     * Expects the exam time as "start~end" and parses the trimmed text after the first "~" as the
     * end time. For example, "08:00 ~ 10:00" yields "10:00". The results page opens only once the
     * current time has reached that end. Otherwise a toast is shown. An empty value or one without
     * "~" does nothing, and any exception, such as a parse failure, ends the method without a
     * message.
     */
    public void openResultPage(IntoExamData intoExamData, String examId, String taskId) {
        try {
            String period = intoExamData.getExamTime();
            if (!TextUtils.isEmpty(period) && period.contains("~")) {
                long examEndTimeLong = TimeUtils.parseToMillis(period.split("~")[1].trim());
                if (System.currentTimeMillis() >= examEndTimeLong) {
                    cn.droidlover.xdroidmvp.router.Router pageOpener = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                    pageOpener.to(WebDetailActivity.class);
                    String title = "";
                    pageOpener.putString("artical_title", title);
                    pageOpener.putBoolean("hidetoolBar", true);
                    // The URL is the home URL with results?uid=<login uid>&eid=<examId> appended.
                    String link = "results?uid=" + UserSession.getInstance().getLoginUid() +
                            "&eid=" + examId;
                    pageOpener.putString("artical_url", WebUrls.getHomeUrl() + link);
                    pageOpener.launch();
                } else {
                    ToastUtils.showToast("考试日期结束后才可看分数及解析");
                }
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public void handleError(cn.droidlover.xdroidmvp.net.NetError error, boolean isLoadMore) {
        super.handleError(error, isLoadMore);
        // A failed load-more asks for the same page again next time.
        if (isLoadMore) {
            // For example, if the request for page 3 fails, page returns to 2, and the next
            // onLoadMore increments it back to 3.
            page--;
        }
    }
}
