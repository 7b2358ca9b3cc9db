/*
 * Supplies one ProjectItemFragment tab per project category, passing the category's id as the
 * fragment argument classifyId and using its name as the tab title. The list is held by reference,
 * so the tab count follows its current size.
 */
package com.cyvanix.sinograin.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.model.ProjectClassifyData;
import com.cyvanix.sinograin.ui.fragment.ProjectItemFragment;

import java.util.List;

public class ProjectPagerAdapter extends FragmentPagerAdapter {
    List<ProjectClassifyData> projectClassifies;

    public ProjectPagerAdapter(FragmentManager fm, List<ProjectClassifyData> projectClassifies) {
        super(fm);
        this.projectClassifies = projectClassifies;
    }

    @Override
    public int getCount() {
        return projectClassifies.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
        // position i yet, so a fresh instance with fresh arguments is built each time.
        Fragment fragment = new ProjectItemFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", projectClassifies.get(i).getId());
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return projectClassifies.get(position).getName();
    }
}
