/*
 * Shows a team's rank card and a paged team rank table for one rank id. initData reads the id
 * argument, wires pull-up paging and the RecyclerView adapter, then calls reload to request the
 * team card and the current page. showTeamRank and showRankList put the results on screen. The
 * page field decides whether incoming rows replace or extend the list.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.adapter2.TeamRankAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.presenter.GoTopTeamRankPresenter;
import com.cyvanix.sinograin.exam.model.TeamRankData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class GoTopTeamRankFragment extends BaseStateFragment<GoTopTeamRankPresenter> {

    TextView tv_name;

    TextView tv_score;
    TextView tv_rank;

    RecyclerView rv_score_table;

    SmartRefreshLayout refreshLayout;

    private TeamRankAdapter adapter;
    private ArrayList<TeamRankData> teamList = new ArrayList<>();
    private int page = 1;
    private String rankId;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, which stores the id under this key.
        rankId = getArguments().getString("id");

        refreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        // Only pull-up paging can be reached by gesture; onRefresh remains as the reset to page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            // pull down: reload from the first page
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getP().loadTeamRankPage(page,Integer.valueOf(rankId));
            }

            // pull up: load the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so a reply for page 3 is appended after
                // the rows of pages 1 and 2.
                page++;
                getP().loadTeamRankPage(page,Integer.valueOf(rankId));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_score_table.setLayoutManager(layoutManager);
        adapter = new TeamRankAdapter(R.layout.item_team_rank,teamList);
        rv_score_table.setAdapter(adapter);

        reload();
    }

    @Override
    public void reload() {
        // The card request takes no id. The table request parses rankId, so the id must be a
        // numeric string.
        getP().loadTeamRank();
        getP().loadTeamRankPage(page,Integer.valueOf(rankId));
    }

    public static GoTopTeamRankFragment newInstance(String rankId) {
        GoTopTeamRankFragment fragment = new GoTopTeamRankFragment();
        Bundle args = new Bundle();
        args.putString("id",rankId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public GoTopTeamRankPresenter newP() {
        return new GoTopTeamRankPresenter();
    }

    /**
     * Null fields are skipped, so their views keep whatever the layout or an earlier call set.
     */
    public void showTeamRank(TeamRankData data) {
        if (data.getDepartmentName() != null) {
            tv_name.setText(data.getDepartmentName());
        }

        if (data.getScore() != null) {
            tv_score.setText(data.getScore()+"");
        }

        if (data.getRank() != null) {
            tv_rank.setText(data.getRank()+"");
        }


    }

    public void showRankList(List<TeamRankData> data) {
        // Page 1 clears the rows and ends the refresh after 1000 ms; later pages append and end
        // the load-more after 500 ms.
        if (page == 1) {
            refreshLayout.finishRefresh(1000);
            teamList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }

        teamList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_top_team_rank;
    }
}
