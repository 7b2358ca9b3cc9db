/*
 * Shows competition rankings for the id in the "msg" extra. It sets the static rank target on
 * GoTopSelfRankFragment and passes the id to the GoTopRankFragment declared in the layout, which
 * sets up its pager. The activity itself fetches nothing, so getNetData is empty. start is the
 * entry point used by the overview and result screens.
 */
package com.cyvanix.sinograin.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.exam.fragment.GoTopRankFragment;
import com.cyvanix.sinograin.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.sinograin.exam.presenter.GoTopRankActivityPresenter;

public class GoTopRankActivity extends BaseActivity<GoTopRankActivityPresenter>{
    private String message;

    /**
     * Takes any Context, so it can be called from other activities' click handlers with their
     * context field.
     */
    public static void start(Context context, String msg)
    {
        Intent intent = new Intent(context, GoTopRankActivity.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.android_op_rank_activity_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        message = intent.getStringExtra("msg");
        // Set before the fragment pager is built, so the self-rank page sees this competition id.
        GoTopSelfRankFragment.setRankTargetId(message);

        // Relies on the layout declaring a GoTopRankFragment with this id; otherwise the lookup
        // returns null and setupPager fails.
        GoTopRankFragment goTopRankFragment = (GoTopRankFragment) getSupportFragmentManager().findFragmentById(R.id.ranklist_fragment);
        goTopRankFragment.setupPager(message);

        // Same transparent, behind-the-bars window setup as the other competition screens, limited
        // to API 21 and up.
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

        View closeButton = findViewById(R.id.exit_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public GoTopRankActivityPresenter newP() {
        return new GoTopRankActivityPresenter();
    }

    @Override
    public void getNetData() {

    }
}
