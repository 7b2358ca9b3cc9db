/*
 * Shows a learning-progress ranking screen: a header of counts (total, finished, ongoing and
 * not-started people, plus the user's rank) above a paged rank list. initData reads the "msg"
 * extra, binds the views, turns off pull-to-refresh while leaving load-more on, and attaches an
 * adapter over dataList. It then calls getNetData, which asks the presenter for the summary and
 * for the first rank page. showTaskSum fills the header and showRankList fills the list. Scrolling
 * to the bottom bumps page and requests the next page with the same token and message.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.ScoreRankAdapter2;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.TaskSumData;
import com.cyvanix.sinograin.presenter.MyScorePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseActivity<MyScorePresenter> {

    private TextView totalPeopleView;
    private TextView finishPeopleView;
    private TextView notStartPeopleView;
    private TextView rankView;
    private TextView ongoingPeopleView;
    private RecyclerView recyclerView;
    private String message;
    private SmartRefreshLayout refreshLayout;
    private ScoreRankAdapter2 adapter;
    /**
     * One-based page counter. onLoadMore increments it before each request, and showRankList reads
     * it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * The adapter is built over this exact list, so it must be changed in place with clear and
     * addAll and never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<ScoreRankData> dataList = new ArrayList<>();

    @Override
    public void getNetData() {
        getP().loadTaskSum(message);
        // The token is read from shared preferences under "login_token" and is null when no value
        // is stored; message is null when the launching intent had no "msg" extra.
        getP().loadTrainRank(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), page, message);
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("学习进度排名");
        message = getIntent().getStringExtra("msg");

        recyclerView = findViewById(R.id.recycler_view);

        totalPeopleView = findViewById(R.id.total_people_number);
        finishPeopleView = findViewById(R.id.finish_people_number);
        notStartPeopleView = findViewById(R.id.not_start_people_number);
        rankView = findViewById(R.id.rank_number);
        ongoingPeopleView = findViewById(R.id.ongoing_people_number);

        refreshLayout = findViewById(R.id.refresh_task_item);
        refreshLayout.setPrimaryColorsId(com.tencent.qcloud.tim.uikit.R.color.colorPrimary);
        // Pull-to-refresh is disabled, so only the load-more callback fires and the empty
        // onRefresh is never reached.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so the first load-more after the initial
                // load asks for page 2, the next for page 3.
                page++;
                getP().loadTrainRank(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), page, message);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ScoreRankAdapter2(R.layout.item_score_rank, dataList);
        recyclerView.setAdapter(adapter);

        getNetData();
    }

    @Override
    public MyScorePresenter newP() {
        return new MyScorePresenter();
    }

    /**
     * Each count is written only when non-null, so a missing field leaves whatever text the view
     * already had.
     */
    public void showTaskSum(TaskSumData data) {
        if (data.getTotalPeople() != null)
            totalPeopleView.setText(data.getTotalPeople().toString());
        if (data.getRank() != null)
            rankView.setText(data.getRank().toString());
        if (data.getFinishPeople() != null)
            finishPeopleView.setText(data.getFinishPeople().toString());
        if (data.getOngoingPeople() != null)
            ongoingPeopleView.setText(data.getOngoingPeople().toString());
        if (data.getNotStartPeople() != null)
            notStartPeopleView.setText(data.getNotStartPeople().toString());
    }

    public void showRankList(List<ScoreRankData> list) {
        // Page 1 replaces the list and closes the refresh animation after 1000 ms. Any later page
        // is appended and closes the load-more animation after 500 ms. For example, 20 rows from
        // page 1 followed by 20 from page 2 gives 40 rows.
        if (page == 1) {
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }

        dataList.addAll(list);
        // A full data-set notification redraws every row, because clear and addAll can change any
        // position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_rank;
    }
}
