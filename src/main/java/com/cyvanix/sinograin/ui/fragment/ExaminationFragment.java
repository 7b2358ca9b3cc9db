/*
 * Shows six exam lists in a swipeable pager under a sliding tab strip, one page per exam status
 * code. initView creates one ExaminationTableFragment for each code from 0 to 5 and builds a title
 * list in the same order. It hands both lists to a FragmentPagerAdapter on the child fragment
 * manager, then attaches the tab strip to the pager. The host page loads no data itself; each tab
 * page fetches its own list. The other overrides only add lifecycle logging under the "FragmeLife"
 * tag.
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
import com.cyvanix.sinograin.presenter.ExaminationPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFragment extends BaseStateFragment<ExaminationPresenter> {

    /**
     * Package-private so ExaminationFragment_ViewBinding can assign them; initView dereferences
     * both, so they must already be set when it runs.
     */
    ViewPager vpProject;
    SlidingTabLayout tabProject;
    private ExaminationTableFragment allFragment;
    private ExaminationTableFragment notStartedFragment;
    private ExaminationTableFragment inProgressFragment;
    private ExaminationTableFragment passedFragment;
    private ExaminationTableFragment failedFragment;
    private ExaminationTableFragment expiredFragment;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_tabs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The number passed becomes that page's status filter, and the order of creation decides
        // the tab position.
        allFragment = ExaminationTableFragment.newInstance(0);//全部
        notStartedFragment = ExaminationTableFragment.newInstance(1);//未开始
        inProgressFragment = ExaminationTableFragment.newInstance(2);//进行中
        passedFragment = ExaminationTableFragment.newInstance(3);//已通过
        failedFragment = ExaminationTableFragment.newInstance(4);//未通过
        expiredFragment = ExaminationTableFragment.newInstance(5);//已过期
        // getPageTitle and getItem both index by the same position, so titles and fragments must
        // stay the same length and in the same order.
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("未开始");
        titles.add("进行中");
        titles.add("已通过");
        titles.add("未通过");
        titles.add("已过期");
        List<BaseStateFragment> fragments = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(notStartedFragment);
        fragments.add(inProgressFragment);
        fragments.add(passedFragment);
        fragments.add(failedFragment);
        fragments.add(expiredFragment);

        // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
        // position yet, so these instances are used on first creation.
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public BaseStateFragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // The tab strip reads its page count and titles from the pager's adapter, so this must
        // come after setAdapter.
        tabProject.setViewPager(vpProject);
    }

    @Override
    public ExaminationPresenter newP() {
        return new ExaminationPresenter();
    }

    /**
     * Nothing to reload here; each tab page refreshes its own list.
     */
    @Override
    public void reload() {

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Logs whether the view fields have been bound yet at the moment the page becomes visible.
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onSupportVisible" + ExaminationFragment.class.getSimpleName() + "是否初始化View:" + (vpProject != null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + ExaminationFragment.class.getSimpleName() + "是否初始化View:" + (vpProject != null) + "      visiable:" + isVisible);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView" + ExaminationFragment.class.getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy" + ExaminationFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView" + ExaminationFragment.class.getSimpleName());
        super.onDestroyView();
    }
}
