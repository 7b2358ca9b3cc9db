/*
 * Shows the current user's own rank card and a paged rank table for one rank id. initData reads
 * the id argument, sets up pull-up paging and the RecyclerView adapter, then calls reload to
 * request the card and the current page from the presenter. showSelfRank and showRankList put the
 * results on screen. The page field tells showRankList whether to replace or append rows. Create
 * the fragment with newInstance, and call setRankTargetId before reload runs.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.adapter.ScoreRankAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.presenter.GoTopSelfRankPresenter;
import com.cyvanix.sinograin.exam.model.SelfRankData;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class GoTopSelfRankFragment extends BaseStateFragment<GoTopSelfRankPresenter> {

    /**
     * This field is static, so every instance of the fragment reads the same value. reload parses
     * it with Integer.valueOf, so setRankTargetId must first be given a numeric string.
     */
    public static String rankTargetId = "";
    TextView tv_name;
    TextView tv_position;
    TextView tv_score;
    TextView tv_rank;


    QMUIRadiusImageView iv_myPhoto;

    RecyclerView rv_score_table;

    SmartRefreshLayout refreshLayout;

    private ScoreRankAdapter adapter;
    /**
     * Rows handed to the adapter; showRankList clears or extends this list in place.
     */
    private ArrayList<ScoreRanksData> scoreList = new ArrayList<>();
    /**
     * Page last requested, starting at 1; onLoadMore raises it before the request so showRankList
     * sees the page that was asked for.
     */
    private int page = 1;
    private String rankId;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, which stores the id under this key;
        // otherwise getArguments returns null.
        rankId = getArguments().getString("id");

        refreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        // The pull-down gesture is off, so users can only page by pulling up; onRefresh remains as
        // the reset to page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            // pull down: reload from the first page
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getP().loadScoreRanks(page,Integer.valueOf(rankId));
            }

            // pull up: load the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 is shown, a pull-up sets page to 2 and requests it, and
                // showRankList then appends those rows instead of clearing.
                page++;
                getP().loadScoreRanks(page,Integer.valueOf(rankId));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_score_table.setLayoutManager(layoutManager);
        adapter = new ScoreRankAdapter(R.layout.item_my_rank,scoreList);
        rv_score_table.setAdapter(adapter);

        reload();
    }

    @Override
    public void reload() {
        getP().loadSelfRank(rankId);
        // The first table load uses the static rankTargetId, while later paging uses this
        // fragment's own rankId.
        getP().loadScoreRanks(page,Integer.valueOf(rankTargetId));
    }

    public static GoTopSelfRankFragment newInstance(String rankId) {
        GoTopSelfRankFragment fragment = new GoTopSelfRankFragment();
        Bundle args = new Bundle();
        args.putString("id",rankId);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setRankTargetId(String targetId) {
        GoTopSelfRankFragment.rankTargetId = targetId;
    }

    @Override
    public GoTopSelfRankPresenter newP() {
        return new GoTopSelfRankPresenter();
    }

    /**
     * Fills the card one field at a time and skips any null value, so that view keeps its earlier
     * text; numbers become text by string concatenation.
     */
    public void showSelfRank(SelfRankData data) {
        if (data.getRealName() != null) {
            tv_name.setText(data.getRealName());
        }

        if (data.getUserImage() != null) {
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(iv_myPhoto,data.getUserImage(),null);
        }

        if (data.getPosition() != null) {
            tv_position.setText(data.getPosition());
        }

        if (data.getTotalScore() != null) {
            tv_score.setText(data.getTotalScore()+"");
        }

        if (data.getRank() != null) {
            tv_rank.setText(data.getRank()+"");
        }

    }

    public void showRankList(List<ScoreRanksData> data) {
        // Page 1 replaces all rows and closes the refresh indicator after 1000 ms; any later page
        // is appended and closes the load-more indicator after 500 ms.
        if (page == 1) {
            refreshLayout.finishRefresh(1000);
            scoreList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }

        scoreList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_top_self_rank;
    }
}
