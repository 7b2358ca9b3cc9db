/*
 * Shows three task pages, training, course and exam, in a NoSwipeViewPager linked to a tab strip.
 * setupTabs builds the pages from child fragments. It gives only the selected tab a custom text
 * view, replacing that view on each selection and clearing it on deselection. The fragment loads
 * no data itself; the remaining overrides log lifecycle steps and restore a white status bar when
 * the fragment is shown again.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.widget.NoSwipeViewPager;
import com.cyvanix.sinograin.presenter.ProjectPresenter;
import com.cyvanix.sinograin.util.ResUtils;
import com.cyvanix.sinograin.util.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class MissionFragment extends BaseStateFragment<ProjectPresenter> {
    TabLayout tabProject;
    NoSwipeViewPager vpProject;

    /**
     * Layout, view and color ids in this class come from the R class imported from the chat UI kit
     * package, not from the app's own R.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mission;
    }


    @Override
    public void setupTabs(View view) {
        super.setupTabs(view);

        final List<String> titles = new ArrayList<>();
        titles.add("培训");
        titles.add("课程");
        titles.add("考试");
        // The pages belong to the child fragment manager, so they live and die with this fragment.
        // FragmentPagerAdapter calls getItem only for a page it does not already hold.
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
                        return new TrainFragment();
                    case 1:
                        return new CurriculumFragment();
                    case 2:
                        return new ExaminationFragment();
                    default:
                        return new TrainFragment();
                }
            }
        });

        tabProject.setupWithViewPager(vpProject);


        // setupWithViewPager has just made one tab per title, so tab 0 exists and its text is 培训.
        // The listener below is added afterwards, so the first tab's custom view has to be set
        // here by hand.
        TabLayout.Tab tab = tabProject.getTabAt(0);
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_mission_tab, null);
        TextView tv_tab = customView.findViewById(R.id.tv_tab);
        tv_tab.setText(tab.getText());
        // The TextView itself, not its inflated wrapper, becomes the tab's custom view.
        tab.setCustomView(tv_tab);

        tabProject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_mission_tab, null);
                TextView tv_tab = customView.findViewById(R.id.tv_tab);
                tv_tab.setText(tab.getText());
                tab.setCustomView(tv_tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to its default look, so only the
                // selected tab shows the inflated style.
                tab.setCustomView((View) null);
            }
        });

    }

    /**
     * 选择课程，培训，考试
     */
    public void selectPage(int index) {
        // The index follows tab order: 0 is training, 1 is course and 2 is exam.
        vpProject.setCurrentItem(index);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void reload() {
    }

    @Override
    public ProjectPresenter newP() {
        return new ProjectPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView" + MissionFragment.class.getSimpleName(), new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy" + MissionFragment.class.getSimpleName(), new Object[0]);
    }

    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView" + MissionFragment.class.getSimpleName(), new Object[0]);
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on show and hide transactions, not on resume. Each time the fragment becomes
        // visible, it sets the status bar back to white.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity(), ResUtils.getColorById(R.color.white), true);
        }
    }
}
