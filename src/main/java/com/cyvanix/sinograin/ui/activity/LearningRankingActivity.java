/*
 * Shows the logged-in user's score summary and a paged ranking list. Each onResume calls
 * getNetData, which reads the "login_token" value from SharedPref and requests the summary and
 * page 1 of the rankings. Load-more gestures raise pageIndex and request the next page.
 * showRankings reads the same pageIndex to decide whether to replace or append rows, and
 * bindScoreInfo fills the header views.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.ScoreRankAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.ScoreInfoData;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.cyvanix.sinograin.presenter.ScoreRankPresenter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LearningRankingActivity extends BaseActivity<ScoreRankPresenter> {


    private SmartRefreshLayout refreshLayout;
    private TextView tvRealName;
    private TextView tvPosition;
    private TextView tvTotalScore;
    private TextView tvRank;
    private QMUIRadiusImageView avatarImage;
    private RecyclerView rvRanking;
    private View backView;

    private ScoreRankAdapter rankingAdapter;
    private ArrayList<ScoreRanksData> rankings = new ArrayList<>();
    /**
     * Shared by the request code and showRankings, so it must still name the page whose result is
     * being shown.
     */
    private int pageIndex = 1;

    /**
     * Note：网络请求
     */
    @Override
    public void getNetData() {
        getP().loadScoreInfo(SharedPref.getInstance(context).getString("login_token", null));
        // Reset before the request so showRankings treats the result as a first page and clears
        // old rows.
        pageIndex = 1;
        getP().loadScoreRanks(SharedPref.getInstance(context).getString("login_token", null), pageIndex);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvRealName = findViewById(R.id.tv_real_name);
        tvPosition = findViewById(R.id.tv_position);
        tvTotalScore = findViewById(R.id.tv_total_score);
        tvRank = findViewById(R.id.tv_rank);
        avatarImage = findViewById(R.id.iv_avatar);

        rvRanking = findViewById(R.id.rv_ranking);

        backView = findViewById(R.id.back_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setPrimaryColorsId(new int[]{com.tencent.qcloud.tim.uikit.R.color.colorPrimary});
        // With pull-to-refresh off, page 1 is reloaded through getNetData on resume rather than by
        // a gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getP().loadScoreRanks(SharedPref.getInstance(context).getString("login_token", null), pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so after page 1 a load-more asks for page 2 and
                // showRankings appends it.
                pageIndex++;
                getP().loadScoreRanks(SharedPref.getInstance(context).getString("login_token", null), pageIndex);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRanking.setLayoutManager(layoutManager);
        rankingAdapter = new ScoreRankAdapter(R.layout.item_my_rank, rankings);
        rvRanking.setAdapter(rankingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
    }

    /**
     * Note：绑定布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_ranking;
    }

    public void showRankings(List<ScoreRanksData> ranksData) {
        // Page 1 ends the refresh animation and replaces the list; any later page ends the
        // load-more animation and appends, so page 3 after page 2 keeps all earlier rows.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(1000);
            rankings.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        // An empty page adds nothing but still stops the loading indicator above.
        rankings.addAll(ranksData);
        rankingAdapter.notifyDataSetChanged();
    }

    /**
     * Note：新建Presenter
     */
    @Override
    public ScoreRankPresenter newP() {
        return new ScoreRankPresenter();
    }

    /**
     * Each header field is set only when its value is non-null, so missing values keep the earlier
     * text.
     */
    public void bindScoreInfo(ScoreInfoData data) {
        if (data.getRealName() != null) {
            tvRealName.setText(data.getRealName());
        }
        if (data.getUserImage() != null) {
            ILFactory.getLoader().loadNet(avatarImage, data.getUserImage(), null);
        }
        if (data.getPosition() != null) {
            tvPosition.setText(data.getPosition());
        }
        if (data.getTotalScore() != null) {
            // Appending "" turns the number into text; passing a number directly to setText would
            // be read as a string resource id.
            tvTotalScore.setText(data.getTotalScore() + "");
        }
        if (data.getRank() != null) {
            tvRank.setText(data.getRank() + "");
        }
    }
}
