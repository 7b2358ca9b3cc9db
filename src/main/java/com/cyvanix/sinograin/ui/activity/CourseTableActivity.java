/*
 * Lists the course tables as tabs over a ViewPager, reusing the fragment_main layout. bindEvent
 * shows the title bar with a search button that opens SearchActivity and finds the tab and pager
 * views. initData calls getNetData, which reads the saved "login_token" and passes it to the
 * presenter. showCourseTables builds a pager adapter from the returned tables and links the tabs
 * to it.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseTablePagerAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.CourseTableData;
import com.cyvanix.sinograin.presenter.CourseTablePresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

public class CourseTableActivity extends BaseActivity<CourseTablePresenter> {

    /**
     * Both are null until bindEvent assigns them.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }


    public void showCourseTables(List<CourseTableData> course){
        hideLoading();
        // Each call makes a new adapter, replacing all pages.
        CourseTablePagerAdapter adapter = new CourseTablePagerAdapter(getSupportFragmentManager(), course);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter: SlidingTabLayout reads the pager's adapter here and throws if it
        // is null.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void bindEvent() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("课程");
        topBar.addRightImageButton(R.mipmap.search_img, R.id.user_data_top_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseTableActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        tabLayout = findViewById(R.id.sliding_tab);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void getNetData() {
        SharedPref sp = SharedPref.getInstance(context);
        // With no saved token this passes null to the presenter.
        String token = sp.getString("login_token", (String) null);
        getP().loadCourseTable(token);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getNetData();
    }

    @Override
    public CourseTablePresenter newP() {
        return new CourseTablePresenter();
    }
}
