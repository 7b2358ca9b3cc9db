/*
 * Shows a task's courses as pages, one pager page and one tab per course category. setTaskId
 * stores the id and calls reload, which asks the presenter for the categories with the stored
 * login token. showCourseList takes the loaded list, toggles the content state, feeds the list to
 * the pager adapter and rebuilds the tabs. The adapter is created in initData, so it must run
 * before data arrives, and the tab and pager listeners keep selection in step both ways.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.TaskPagerAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.model.TaskCourseV2Data;
import com.cyvanix.sinograin.presenter.TaskCoursePresenter;
import com.cyvanix.sinograin.util.ListUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TaskCourseFragment extends BaseStateFragment<TaskCoursePresenter> {

    /**
     * Passed to the presenter and the pager adapter; 0 until setTaskId is called.
     */
    private int taskId;

    ViewPager viewPager;
    TaskPagerAdapter pagerAdapter;
    TabLayout tabLayout2;
    /**
     * Kept across rebuilds so the tab last shown by the pager is selected again after a reload.
     */
    private int selectedTabIndex = 0;

    public static TaskCourseFragment newInstance() {
        return new TaskCourseFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the child fragment manager so page fragments belong to this fragment.
        pagerAdapter = new TaskPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
        reload();
    }

    @Override
    public void reload() {
        // The token comes from shared preferences, with null as the default when none is saved.
        getP().loadTaskCourses(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_course;
    }

    public void showCourseList(List<TaskCourseV2Data> taskCourseData) {
        // An empty list hides content, but the adapter and tabs are still updated so stale pages
        // are cleared.
        if (!ListUtils.isEmpty(taskCourseData)) {
            showContent();
        } else {
            hideContent();
        }
        pagerAdapter.setTasks(taskCourseData, taskId);
        pagerAdapter.notifyDataSetChanged();

        setupTabs(taskCourseData);
    }

    private void setupTabs(List<TaskCourseV2Data> taskCourses) {
        // Cleared first so repeated loads do not pile up duplicate tabs.
        tabLayout2.removeAllTabs();
        for (int i = 0; i < taskCourses.size(); i++) {
            TabLayout.Tab tab = tabLayout2.newTab();
            View mTabView = LayoutInflater.from(getContext()).inflate(R.layout.item_task_course_tab, tabLayout2, false);
            TextView tvCategory = mTabView.findViewById(R.id.task_course_cat_name);
            // Label is category name plus course count, e.g. name followed by " (4)".
            tvCategory.setText(taskCourses.get(i).getCategoryName() + " (" + taskCourses.get(i).getCourseCount() + ")");

            // Only the tab at selectedTabIndex is added as selected.
            tabLayout2.addTab(tab, i == selectedTabIndex);
            tab.setCustomView(mTabView);
        }

        // Tab to pager and pager to tab sync cannot loop: selecting the current page or tab does
        // not fire a new selection.
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tab选中：
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //viewpage选中
                selectedTabIndex = position;
                tabLayout2.getTabAt(selectedTabIndex).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public TaskCoursePresenter newP() {
        return new TaskCoursePresenter();
    }


}
