/*
 * Pager adapter with one tab per task category. Each page is a new TaskCourseTableFragment that
 * receives the category id and the shared task id as arguments.
 */
package com.cyvanix.sinograin.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.model.TaskCourseV2Data;
import com.cyvanix.sinograin.ui.fragment.TaskCourseTableFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskPagerAdapter extends FragmentPagerAdapter {
    private List<TaskCourseV2Data> tasks = new ArrayList<>();
    private int taskId = 0;

    public TaskPagerAdapter(FragmentManager fm) {
        super(fm);
        // Until setTasks is called the list is null and getCount returns 0, so the pager requests
        // no page or title.
        tasks = null;
        taskId = 0;
    }

    /**
     * Only replaces the list and the task id; it does not notify the pager.
     */
    public void setTasks(List<TaskCourseV2Data> tasks,int taskId) {
        this.tasks = tasks;
        this.taskId = taskId;
    }



    @Override
    public int getCount() {
        if (tasks == null) {
            return 0;
        }
        return tasks.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TaskCourseTableFragment();
        // 设置传递参数
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", tasks.get(position).getCategoryId());
        bundle.putInt("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the category name followed by its course count in parentheses, such as
        // "Grain (5)".
        return tasks.get(position).getCategoryName()+" ("+tasks.get(position).getCourseCount()+")";
    }
}
