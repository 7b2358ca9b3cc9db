/*
 * Hosts personal and team ranking pages in a ViewPager linked to a SlidingTabLayout. No presenter
 * is created and nothing loads on its own. A caller must run setupPager with a rank id once the
 * views are bound; it creates both child fragments for that id and attaches the pager adapter and
 * the tabs.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.presenter.GoTopRankPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GoTopRankFragment extends BaseStateFragment<GoTopRankPresenter> {
    SlidingTabLayout tabProject;
    ViewPager vpProject;

    /**
     * Page titles; setupPager appends to this list without clearing it, and getCount returns its
     * size.
     */
    final List<String> titles = new ArrayList<>();

    @Override
    public GoTopRankPresenter newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_top_rank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    GoTopSelfRankFragment selfRankFragment;
    GoTopTeamRankFragment teamRankFragment;
    public void setupPager(String rankId) {
        titles.add("个人榜");
        titles.add("团队榜");
        selfRankFragment = GoTopSelfRankFragment.newInstance(rankId);
        teamRankFragment = GoTopTeamRankFragment.newInstance(rankId);
        // The adapter returns the two instances held in fields rather than new ones; positions
        // other than 0 and 1 fall back to the personal page.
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
                        return selfRankFragment;
                    case 1:
                        return teamRankFragment;
                }
                return selfRankFragment;
            }
        });
        tabProject.setViewPager(vpProject);
    }

    @Override
    public void reload() {

    }
}
