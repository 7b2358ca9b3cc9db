/*
 * Shows one course category of a task as a list that grows by loading more pages. categoryId and
 * taskId come from the fragment arguments, so it must be created with a Bundle holding both.
 * initData sets up load-more, the list and the click handler, then loads page 1. Results come back
 * through showCourses, which replaces the list on page 1 and appends on later pages. Tapping a row
 * opens the course detail screen for that course id.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.adapter.TaskCourseAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.model.TaskCourseData;
import com.cyvanix.sinograin.presenter.TaskCoursePresenter2;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.util.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class TaskCourseTableFragment extends BaseStateFragment<TaskCoursePresenter2> {

    private TaskCourseAdapter courseAdapter;
    private int taskId;
    private int categoryId;
    /**
     * One-based page counter; onLoadMore advances it before requesting, and showCourses reads it
     * to choose between replace and append.
     */
    int pageIndex = 1;
    /**
     * The adapter's backing list; it is changed in place and the adapter then notified.
     */
    private ArrayList<TaskCourseData> courseList = new ArrayList<>();
    RecyclerView rvExamItem;
    SmartRefreshLayout refreshLayout;

    @Override
    public void initData(Bundle bundle) {
        Bundle arguments = getArguments();
        // Missing keys read as 0; the arguments Bundle must be set before initData runs.
        categoryId = arguments.getInt("categoryId");
        taskId = arguments.getInt("taskId");

        //init refresh
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        // Pull-to-refresh is off, so only load-more requests fire; onRefresh would reset to page
        // 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                pageIndex = 1;
                getP().loadTaskCourses(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), pageIndex, taskId, categoryId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {
                pageIndex++;
                getP().loadTaskCourses(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), pageIndex, taskId, categoryId);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvExamItem.setLayoutManager(layoutManager);
        rvExamItem.setLayoutManager(layoutManager);
        // Shares courseList with the adapter, so position in a click maps straight into it.
        courseAdapter = new TaskCourseAdapter(com.cyvanix.sinograin.R.layout.task_course_item, courseList);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String cid = String.valueOf(courseList.get(position).getId());
                cn.droidlover.xdroidmvp.router.Router router = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                router.to(CourseDetailActivity.class);
                // The id is turned into a string and parsed back to int; no image is passed.
                router.putInt("cid", Integer.valueOf(cid).intValue());
                router.putString("courseImg", null);
                router.launch();
            }
        });
        rvExamItem.setAdapter(courseAdapter);
        // The first request happens here, once views and adapter exist.
        reload();
    }

    @Override
    public void reload() {
        getP().loadTaskCourses(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), pageIndex, taskId, categoryId);
    }

    @Override
    public int getLayoutId() {
        return com.cyvanix.sinograin.R.layout.fragment_task_course_table;
    }

    public void showCourses(List<TaskCourseData> dataList) {
        if (pageIndex == 1) {
            // Finishing the refresh (1000 ms delay) or the load-more (500 ms) stops its indicator.
            refreshLayout.finishRefresh(1000);
            courseList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        courseList.addAll(dataList);
        // Emptiness is judged on the accumulated list, so an empty later page keeps earlier rows
        // shown.
        if (!ListUtils.isEmpty(courseList)) {
            showContent();
        } else {
            hideContent();
        }
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public TaskCoursePresenter2 newP() {
        return new TaskCoursePresenter2();
    }
}
