/*
 * Supplies one CourseTableItemFragment page per CourseTableData entry, titled with that entry's
 * category name. Each fragment receives the entry's id as "classifyId" and an "isAll" flag that is
 * true only for the first page.
 */
package com.cyvanix.sinograin.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.model.CourseTableData;
import com.cyvanix.sinograin.ui.fragment.CourseTableItemFragment;

import java.util.List;

public class CourseTablePagerAdapter extends FragmentPagerAdapter {

    private List<CourseTableData> tables;

    public CourseTablePagerAdapter(FragmentManager fm,List<CourseTableData> tables) {
        super(fm);
        this.tables = tables;
    }

    @Override
    public int getCount() {
        return tables.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it holds no fragment for position i yet, so a
        // page's arguments are fixed when it is created.
        Fragment fragment = new CourseTableItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId",tables.get(i).getId());
        bundle.putBoolean("isAll",i == 0);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tables.get(position).getCategoryName();
    }
}
