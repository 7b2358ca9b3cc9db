/*
 * Shows a result screen with the logged-in user's real name and a count passed in by the caller,
 * drawn edge to edge under transparent system bars. Callers launch it through start, which packs
 * the extras that initData reads back, and either of two taps closes it.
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
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.exam.presenter.GoTopSuccessPresenter;

public class GoTopSuccessActivity extends BaseActivity<GoTopSuccessPresenter> {
    private TextView nameView;
    private TextView totalView;
    private int total;

    /**
     * Puts the count under the "total" key, which initData reads back.
     */
    public static void start(Context context, String type, int total) {
        Intent intent = new Intent(context, GoTopSuccessActivity.class);
        intent.putExtra("msg", type);
        intent.putExtra("total", total);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_success;
    }

    @Override
    public GoTopSuccessPresenter newP() {
        return new GoTopSuccessPresenter();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.getStringExtra("msg");
        // The default of 4000 applies only when the "total" extra is absent, which does not happen
        // when the screen is launched through start.
        total = intent.getIntExtra("total", 4000);
        // Transparent status and navigation bar colours need API 21, so older devices keep the
        // default window bars.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These layout flags let content extend behind the status and navigation bars, and the
            // transparent colours set below let it show through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        nameView = findViewById(R.id.tv_submit_name);
        // The name comes from the shared-preference key "login_realName", and a null result leaves
        // the TextView empty.
        nameView.setText(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_realName", (String) null));
        totalView = findViewById(R.id.tv_total_count);
        // Appending "" turns the int into text, because setText(int) would treat the number as a
        // string resource id.
        totalView.setText(total + "");
        // The close icon and the submit button both only finish the activity.
        findViewById(R.id.iv_submit_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
