/*
 * Supplies the two fragment pages of the cache center, and picks each page by comparing the index
 * with the activity's constant.
 */
package com.cyvanix.sinograin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.ui.activity.MyCacheCenterActivity;
import com.cyvanix.sinograin.ui.fragment.MyDownCompleteFragment;
import com.cyvanix.sinograin.ui.fragment.MyDownIngFragment;

/**
 * Cache center pages, at the indexes MyCacheCenterActivity uses: completed, then downloading.
 */
public class CachePagerAdapter extends FragmentPagerAdapter {

    public CachePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count is fixed at two. A new tab needs a higher count here and a new branch in
        // getItem.
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        // Only the downloading index is tested. Every other index falls through to the completed
        // page.
        if (i == MyCacheCenterActivity.TAB_DOWNLOADING) {
            return MyDownIngFragment.newInstance();
        }
        return MyDownCompleteFragment.newInstance();
    }
}
