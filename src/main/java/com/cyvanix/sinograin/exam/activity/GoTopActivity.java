/*
 * Shows a competition's overview: answer count, duration, best score, personal rank and team rank,
 * loaded by the presenter for the id in the "msg" extra. The same id goes to GoTopSelfRankFragment
 * and to the rank screen. The enter button opens a web page for the logged-in user and closes this
 * screen. On API 21 and up the window draws behind transparent status and navigation bars.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.sinograin.exam.model.CompetitionInfoData;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.exam.presenter.GoTopPresenter;

public class GoTopActivity extends BaseActivity<GoTopPresenter> {
    private TextView answerCountView;
    private TextView durationView;
    private TextView maxScoreView;
    private TextView personRankView;
    private TextView teamRankView;

    /**
     * Competition id from the "msg" extra; used for loading, the rank fragment and the rank
     * screen.
     */
    private  String message;

    @Override
    public int getLayoutId() {
        return R.layout.android_op_activity_layout;
    }

    @Override
    public void getNetData() {
        getP().loadCompetitionInfo(message);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        message = intent.getStringExtra("msg");
        // Sets the rank target through a static call before any rank screen is opened.
        GoTopSelfRankFragment.setRankTargetId(message);

        // Content is laid out full-screen and stable, behind both system bars, with both bars
        // transparent; setStatusBarColor and setNavigationBarColor need API 21.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //设置系统栏可见
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //底部导航栏背景色为透明色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        answerCountView = findViewById(R.id.answer_number);
        durationView = findViewById(R.id.competition_duration);
        maxScoreView = findViewById(R.id.max_score);
        personRankView = findViewById(R.id.person_rank);
        teamRankView = findViewById(R.id.team_rank);


        View closeButton = findViewById(R.id.exit_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        View topButton = findViewById(R.id.top_button);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoTopRankActivity.start(context,message);
            }
        });

        View enterButton = findViewById(R.id.enter_button);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cn.droidlover.xdroidmvp.router.Router router = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                router.to(GoTopWebDetailActivity.class);
                router.putString("artical_title", "示例集团党史知识竞赛");
                router.putBoolean("hidetoolBar", false);
                router.putBoolean("hideProgress", true);
                // The page URL is built from the session's login uid, not from the competition id.
                router.putString("artical_url", WebUrls.getCdUrl(UserSession.getInstance().getLoginUid()));
                router.launch();
                // Finishing here means back from the web page skips this overview.
                finish();
            }
        });

        getNetData();
    }

    public void showCompetitionInfo(CompetitionInfoData competitionInfo)
    {
        // Fields are updated one by one and only when non-null, so a partial response leaves the
        // other labels unchanged.
        if(competitionInfo == null)
        {
            return ;
        }

        if(competitionInfo.getAnswerNumber() != null)
        {
            answerCountView.setText(competitionInfo.getAnswerNumber() + "");
        }
        if(competitionInfo.getMaxScore() != null)
        {
            maxScoreView.setText(competitionInfo.getMaxScore() + "");
        }
        if(competitionInfo.getPersonRank() != null)
        {
            personRankView.setText(competitionInfo.getPersonRank() + "");
        }
        if(competitionInfo.getTeamRank() != null)
        {
            teamRankView.setText(competitionInfo.getTeamRank() + "");
        }
        if(competitionInfo.getDuration() != null)
        {
            // Duration is set as given; the other fields are concatenated with an empty string
            // first.
            durationView.setText(competitionInfo.getDuration());
        }

    }

    @Override
    public GoTopPresenter newP() {
        return new GoTopPresenter();
    }
}
