/*
 * Hosts a sliding tab strip over a ViewPager holding three CurriculumTableFragment pages, created
 * with types 1, 2 and 3. initView builds the three titles and the pager adapter, then links the
 * tab strip to the pager. reload and initData do nothing, because each page loads its own data.
 * The remaining overrides only log lifecycle and visibility events.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.presenter.CurriculumPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CurriculumFragment extends BaseStateFragment<CurriculumPresenter> {

    @BindView(R.id.tab_project)
    SlidingTabLayout tabProject;
    @BindView(R.id.vp_project)
    ViewPager vpProject;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void reload() {
    }

    @Override
    public CurriculumPresenter newP() {
        return new CurriculumPresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Title order must match getItem: position 0 is type 1, position 1 is type 2 and position
        // 2 is type 3.
        List<String> titles = new ArrayList<>();
        titles.add("未完成");
        titles.add("已完成");
        titles.add("已过期");

        // getChildFragmentManager keeps the pages owned by this fragment. FragmentPagerAdapter
        // calls getItem only when no fragment exists yet for a position.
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
                        return CurriculumTableFragment.newInstance(1);
                    case 1:
                        return CurriculumTableFragment.newInstance(2);
                    case 2:
                        return CurriculumTableFragment.newInstance(3);
                }
                // Any position outside 0..2 falls back to type 1.
                return CurriculumTableFragment.newInstance(1);
            }

        });
        // Called after setAdapter, because the tab strip reads its titles from the pager's
        // adapter.
        tabProject.setViewPager(vpProject);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife","onSupportVisible"+CurriculumFragment.class.getSimpleName()+"是否初始化View:" + (vpProject != null) );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView"+CurriculumFragment.class.getSimpleName(), new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy"+CurriculumFragment.class.getSimpleName(), new Object[0]);
    }

    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView"+CurriculumFragment.class.getSimpleName(), new Object[0]);
        super.onDestroyView();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange"+CurriculumFragment.class.getSimpleName()+"是否初始化View:" + (vpProject != null) + " visiable:" + isVisible);
    }
}
