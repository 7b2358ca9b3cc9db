/*
 * Builds the course detail tab fragments from one CourseDetailModel. getHavePractice() decides the
 * page count and so whether the practice tab exists. Titles come from a fixed array, by position.
 */
package com.cyvanix.sinograin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.model.CourseDetailModel;
import com.cyvanix.sinograin.ui.fragment.CDCatalogFragment;
import com.cyvanix.sinograin.ui.fragment.CDIntrodFragment;
import com.cyvanix.sinograin.ui.fragment.CDPracticeFragment;

/**
 * Course detail tabs: introduction, catalogue and, when the course has one, practice.
 */
public class CourseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The array is indexed by page position, so its order must match the branches in getItem.
     */
    private static final String[] TITLES = {"介绍", "目录", "练习"};

    private CourseDetailModel courseDetail;

    public CourseFragmentAdapter(FragmentManager fm, CourseDetailModel courseDetail) {
        super(fm);
        this.courseDetail = courseDetail;
    }

    @Override
    public int getCount() {
        // Only a value of exactly 1 adds the practice page. Any other value gives two pages, so
        // only positions 0 and 1 exist.
        return courseDetail.getHavePractice() == 1 ? 3 : 2;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return CDIntrodFragment.newInstance(courseDetail.getLink());
        } else if (i == 1) {
            return CDCatalogFragment.newInstance(courseDetail.getId(), courseDetail.isOrderCourse());
        }
        // Reached for index 2 and above. This only happens when the practice page is counted.
        return CDPracticeFragment.newInstance(courseDetail.getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
