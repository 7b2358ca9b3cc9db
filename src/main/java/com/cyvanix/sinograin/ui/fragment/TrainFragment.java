/*
 * Shows training lists in three pages titled unfinished, finished and expired, linked to a sliding
 * tab strip. Each page is a TrainTableFragment built with 1, 2 or 3 in that order, so the argument
 * chosen for a page follows its position. All setup happens in initView, while initData and reload
 * do nothing. The lifecycle overrides only log with the "FragmeLife" tag and delegate to the base
 * class.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.presenter.TrainFragmentPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainFragment extends BaseStateFragment<TrainFragmentPresenter> {
    SlidingTabLayout tabProject;
    ViewPager vpProject;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        // vpProject and tabProject are used below, so they must already be bound when initView
        // runs.
        super.initView(view);
        // One list supplies both the page count and the titles, so the pager has three pages.
        final List<String> titles = new ArrayList<>();
        titles.add("未完成");
        titles.add("已完成");
        titles.add("已过期");
        // Pages belong to the child fragment manager of this fragment.
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public BaseStateFragment getItem(int position) {
                switch (position) {
                    case 0:
                        return TrainTableFragment.newInstance(1);
                    case 1:
                        return TrainTableFragment.newInstance(2);
                    case 2:
                        return TrainTableFragment.newInstance(3);
                    // Unreachable while getCount is 3; falls back to the first page's fragment.
                    default:
                        return TrainTableFragment.newInstance(1);
                }
            }
        });
        // Linked after the adapter is set because the tab strip reads page titles from it.
        tabProject.setViewPager(vpProject);
    }

    @Override
    public TrainFragmentPresenter newP() {
        return new TrainFragmentPresenter();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Logs whether the pager exists yet alongside the visibility flag.
        Log.d("FragmeLife", "onFragmentVisibleChange" + TrainFragment.class.getSimpleName() + "是否初始化View:" + (vpProject != null) + "     visiable:" + visible);
    }

    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView" + TrainFragment.class.getSimpleName(), new Object[0]);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy" + TrainFragment.class.getSimpleName(), new Object[0]);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onSupportVisible" + TrainFragment.class.getSimpleName() + "是否初始化View:" + (vpProject != null), new Object[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView" + TrainFragment.class.getSimpleName(), new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Left empty, so a reload request does not refresh this screen.
     */
    @Override
    public void reload() {
    }
}
