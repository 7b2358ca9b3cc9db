/*
 * A cache center with two tabs, completed and downloading, shown in a pager, plus labels for used
 * and available storage. currentTab drives both the pager page and the pill styling of the two
 * title views through updateTabStyle. It starts from the EXTRA_SELECT intent extra and afterwards
 * changes only through title clicks. The storage labels are refreshed on resume and when a
 * CourseDownloadEvent carries progress 4, 7 or 8.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CachePagerAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.presenter.CacheCenterPresenter;
import com.cyvanix.sinograin.util.CacheUtils;
import com.cyvanix.sinograin.util.ShapeUtils;
import com.cyvanix.sinograin.widget.NoSwipeViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCacheCenterActivity extends BaseActivity<CacheCenterPresenter> {

    /**
     * Intent extra key whose int value picks the starting tab; 0 when absent.
     */
    public static String EXTRA_SELECT = "MyCacheCenterSelect";
    /**
     * Never assigned, so it holds the default 0, the pager's first page.
     */
    public static int TAB_COMPLETE;
    public static int TAB_DOWNLOADING = 1;
    /**
     * 0 for completed or 1 for downloading; any other value from the intent gets no title styling.
     */
    private int currentTab = 0;

    ImageView my_cache_center_back_iv;
    TextView my_cache_center_title_complete;
    TextView my_cache_center_title_downloading;
    TextView my_cache_center_used_size_tv;
    TextView my_cache_center_residue_size_tv;
    NoSwipeViewPager my_cache_center_vp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cache_center;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //单独显示指定的选项卡
        currentTab = getIntent().getIntExtra(EXTRA_SELECT, 0);
        // The pager has no adapter yet at this point; setupViewPager applies currentTab to the
        // pager again once the adapter is attached.
        updateTabStyle();

        setClickListeners();
        setupViewPager();
    }

    /**
     * Shows the two strings from CacheUtils unchanged.
     */
    private void updateCacheSize() {
        String usedSize = CacheUtils.getUsedSize(this);
        String residueSize = CacheUtils.getAvailableSize(this);
        my_cache_center_used_size_tv.setText(usedSize);
        my_cache_center_residue_size_tv.setText(residueSize);
    }

    private void setupViewPager() {
        my_cache_center_vp.setCanSwipe(false);
        // Only logs the selected page; currentTab is not updated from the pager.
        my_cache_center_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("MyCacheCenterActivity 选择界面", "addOnPageChangeListener-onPageSelected：" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CachePagerAdapter adapter = new CachePagerAdapter(getSupportFragmentManager());
        my_cache_center_vp.setAdapter(adapter);
        // If selecting currentTab throws, the pager falls back to the first page.
        try {
            my_cache_center_vp.setCurrentItem(currentTab);
        } catch (Exception e) {
            my_cache_center_vp.setCurrentItem(0);
        }
    }

    private void setClickListeners() {
        my_cache_center_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        my_cache_center_title_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the active title does nothing; otherwise updateTabStyle moves the pager
                // and restyles both titles.
                if (currentTab == TAB_COMPLETE) {
                    return;
                }
                currentTab = TAB_COMPLETE;
                updateTabStyle();
            }
        });
        my_cache_center_title_downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == TAB_DOWNLOADING) {
                    return;
                }
                currentTab = TAB_DOWNLOADING;
                updateTabStyle();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateCacheSize();
    }

    /**
     * The selected title gets a white pill with common_content text and the other a dblue pill
     * with white text, both built with 100 as the shape argument. Exceptions from setCurrentItem
     * are swallowed, so the styling still runs.
     */
    private void updateTabStyle() {
        try {
            my_cache_center_vp.setCurrentItem(currentTab);
        } catch (Exception e) {

        }
        if (currentTab == TAB_COMPLETE) {
            my_cache_center_title_complete.setBackground(ShapeUtils.createShape(this, getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white), 100));
            my_cache_center_title_complete.setTextColor(getResources().getColor(R.color.common_content));

            my_cache_center_title_downloading.setBackground(ShapeUtils.createShape(this, getResources().getColor(R.color.dblue), 100));
            my_cache_center_title_downloading.setTextColor(getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white));
        } else if (currentTab == TAB_DOWNLOADING) {
            my_cache_center_title_complete.setBackground(ShapeUtils.createShape(this, getResources().getColor(R.color.dblue), 100));
            my_cache_center_title_complete.setTextColor(getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white));

            my_cache_center_title_downloading.setBackground(ShapeUtils.createShape(this, getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white), 100));
            my_cache_center_title_downloading.setTextColor(getResources().getColor(R.color.common_content));
        }
    }


    /**
     * MAIN mode keeps the TextView updates on the UI thread whichever thread posts the event. Only
     * progress 4, 7 or 8 re-reads the sizes; other values and any exception are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCacheCenter(CourseDownloadEvent downloadEvent) {
        if (downloadEvent != null) {
            try {
                int progress = downloadEvent.getProgress();
                if (progress == 4 || progress == 7 || progress == 8) {
                    updateCacheSize();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public CacheCenterPresenter newP() {
        return new CacheCenterPresenter();
    }
}
