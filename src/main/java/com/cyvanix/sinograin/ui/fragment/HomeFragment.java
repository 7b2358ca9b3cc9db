/*
 * Home screen fragment that fills a banner carousel, shortcut rows, a task list and two course
 * tabs from data that HomePresenter loads and hands back through the public setters and
 * onDepartmentLoaded. initListeners builds the views, adapters and click routing, and initData,
 * reload and onResume ask the presenter for data. The lists banners, tasks and keyCategories are
 * cleared and refilled in place before their adapter or banner is updated, so click positions
 * index the same entries the views show. Those setters use adapters built in initListeners, so the
 * views must be set up before presenter results arrive. Pull-to-refresh, errors and the banner
 * response together decide when the refresh spinner stops.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.BannerImageLoader;
import com.cyvanix.sinograin.adapter.CategoryAdapter;
import com.cyvanix.sinograin.adapter.TaskProgressAdapter;
import com.cyvanix.sinograin.adapter.TopicAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.chat.StringUtil;
import com.cyvanix.sinograin.company.activity.ChangeUnitActivity;
import com.cyvanix.sinograin.event.IntEvent;
import com.cyvanix.sinograin.exam.activity.PracticeActivity;
import com.cyvanix.sinograin.exam.model.DepartmentData;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.model.BannerData;
import com.cyvanix.sinograin.model.CourseTableMsgBody;
import com.cyvanix.sinograin.model.PromoteCategoryData;
import com.cyvanix.sinograin.model.TasksBean;
import com.cyvanix.sinograin.model.TopicBean;
import com.cyvanix.sinograin.model.keyCategory;
import com.cyvanix.sinograin.presenter.HomePresenter;
import com.cyvanix.sinograin.session.MessageBadgeManager;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.ui.activity.CategoryActivity;
import com.cyvanix.sinograin.ui.activity.CertificateTabListActivity;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.CourseTableActivity;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.ui.activity.LiveCourseTabListActivity;
import com.cyvanix.sinograin.ui.activity.MessageActivity;
import com.cyvanix.sinograin.ui.activity.PDFActivity;
import com.cyvanix.sinograin.ui.activity.PracticeListActivity;
import com.cyvanix.sinograin.ui.activity.SearchItemActivity;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.cyvanix.sinograin.ui.activity.WebStudyMapActivity;
import com.cyvanix.sinograin.util.ResUtils;
import com.cyvanix.sinograin.util.StatusBarUtils;
import com.cyvanix.sinograin.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xw.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host activity is cast to TabSwitchListener on some clicks, so any activity holding this fragment
 * must implement that interface.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseStateFragment<HomePresenter> {

    /**
     * Shortcut row filled from topics, laid out as a horizontal grid with the span count passed to
     * setupTopicList.
     */
    @BindView(R.id.topicRecyclerView)
    RecyclerView topicRecyclerView;

    /**
     * Key category row, filled from keyCategories by keyCategoryAdapter.
     */
    @BindView(R.id.topicRecyclerView_course)
    RecyclerView topicRecyclerView_course;
    /**
     * Scroll indicator track for the topic row, shown only when there are more than five topics;
     * mIndicatorView slides inside it.
     */
    @BindView(R.id.mIndicatorLayout)
    View mIndicatorLayout;
    /**
     * Scroll indicator track for the key category row, shown only when there are more than five
     * categories.
     */
    @BindView(R.id.mIndicatorLayoutKeyCategory_course)
    View mIndicatorLayoutKeyCategory_course;
    @BindView(R.id.mIndicatorView)
    View mIndicatorView;

    @BindView(R.id.mIndicatorView_course)
    View mIndicatorView_course;
    /**
     * Promoted category image, hidden until setPromoteCategory receives a non-null category.
     */
    @BindView(R.id.ivAdvertisement)
    ImageView iv_advertisement;
    /**
     * Visible only while the app bar is fully collapsed; tapping it expands the app bar again.
     */
    @BindView(R.id.btnCourseMore)
    ImageView btnCourseMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_project)
    SlidingTabLayout tabProject;
    @BindView(R.id.btnHomeMission)
    TextView btnHomeMission;
    @BindView(R.id.btnHeadMsg)
    ImageView btnHeadMsg;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.vp_project)
    ViewPager vpProject;
    @BindView(R.id.rvMytasks)
    RecyclerView rvMytasks;
    /**
     * Unread message badge, driven by observeMessageCount.
     */
    @BindView(R.id.editText_dingding)
    TextView editText_dingding;
    /**
     * Department prompt, hidden at setup and shown by onDepartmentLoaded when the user has no
     * department.
     */
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.btn_goTOSet)
    Button btn_goTOSet;


    @BindView(R.id.banner)
    Banner banner;
    /**
     * Created in setupViewPager; refreshCourses dereferences both course fragments, so it needs
     * setupViewPager to have run.
     */
    private CourseLatestFragment latestFragment;
    /**
     * Last non-null promoted category; a later null hides the image but keeps this value.
     */
    PromoteCategoryData promoteCategory;
    private CourseRecommendFragment recommendFragment;
    private CategoryAdapter keyCategoryAdapter;

    private int currentPage = 0;
    /**
     * Index of the selected course tab, written on each page selection.
     */
    private int currentTab;

    /**
     * Kept in the same order as the images passed to the banner, so a click position picks the
     * matching entry.
     */
    private List<BannerData> banners = new ArrayList<>();
    private ArrayList<TopicBean> topics = new ArrayList<>();
    private ArrayList<keyCategory> keyCategories = new ArrayList<>();
    private ArrayList<TasksBean> tasks = new ArrayList<>();
    private TaskProgressAdapter tasksAdapter;


    /**
     * Two course pages whose titles and fragments share an index: 0 is the latest list, 1 the
     * recommended list.
     */
    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("最新");
        titles.add("推荐");
        List<BaseStateFragment> fragments = new ArrayList<>();
        latestFragment = CourseLatestFragment.newInstance();
        recommendFragment = CourseRecommendFragment.newInstance();
        fragments.add(latestFragment);
        fragments.add(recommendFragment);
        // getItem returns the instances built above rather than new ones, so latestFragment and
        // recommendFragment are the pages refreshCourses talks to.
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
        vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Logs the title of the tab view at the selected position.
                cn.droidlover.xdroidmvp.log.XLog.d("select", tabProject.getTitleView(position).getText().toString());
                currentTab = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabProject.setTabPadding(10);
        // Called after the adapter is set so the tab layout takes its titles from getPageTitle.
        tabProject.setViewPager(vpProject);
        tabProject.getTitleView(0);
        // Hidden until a promoted category arrives; the click listener ignores taps while
        // promoteCategory is still null.
        iv_advertisement.setVisibility(View.GONE);
        iv_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promoteCategory == null) {
                    return;
                }
                CategoryActivity.start(getActivity(), promoteCategory.getId(), promoteCategory.getName());
            }
        });

    }

    /**
     * Asks each course page to reload its own list; used by pull-to-refresh alongside reload.
     */
    private void refreshCourses() {
        latestFragment.refreshData();
        recommendFragment.refreshData();
    }

    /**
     * 监听消息未读数变化
     */
    private void observeMessageCount() {
        // Observes with the fragment as owner; the null check covers callbacks that arrive while
        // the bound views are not available. A count of 3 shows "3"; zero or less clears the text
        // and hides the badge.
        MessageBadgeManager.getInstance().getUnreadCount().observe(this, count -> {
            if (editText_dingding == null) {
                return;
            }
            if (count > 0) {
                editText_dingding.setText(String.valueOf(count));
                editText_dingding.setVisibility(View.VISIBLE);
            } else {
                editText_dingding.setText("");
                editText_dingding.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears first so a repeat call does not duplicate entries; the titles must match the strings
     * setupTopicList compares against, or a tap falls through to the not-available toast.
     */
    private void initTopics() {
        topics.clear();
        topics.add(new TopicBean(R.drawable.wxt_icon, "课程"));
        topics.add(new TopicBean(R.drawable.xlt_icon, "练习"));
        topics.add(new TopicBean(R.drawable.kwt_icon, "考试"));
        topics.add(new TopicBean(R.drawable.zb_1, "直播"));
        topics.add(new TopicBean(R.drawable.kfxt_icon, "学习地图"));
    }

    /**
     * Set by casting the host activity at click time; a host that does not implement
     * TabSwitchListener throws ClassCastException.
     */
    private TabSwitchListener tabListener;

    /**
     * Starts every home load through reload, hides the empty view, begins watching the unread
     * count, then requests the promotion and a detail load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        MaterialHeader header = new MaterialHeader(getActivity());
        reload();
        hideEmptyView();
        observeMessageCount();

        getP().loadPromotions();
        // Same presenter call that banner type 7 makes with that banner's detail id.
        getP().loadDetail("");

    }


    /**
     * Reads the stored login token, null when none is saved, and passes it to the department and
     * banner loads; tasks and key categories are requested without it.
     */
    @Override
    public void reload() {
        String loginToken = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null);
        getP().loadDepartments(loginToken);
        getP().loadBanners(loginToken);
        getP().loadTasks();
        getP().loadKeyCategories();
    }

    /**
     * fragment激活时 改变状态栏颜色
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity(), ResUtils.getColorById(R.color.white), true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChange(IntEvent event) {
        final int position = event.value;
    }


    /**
     * Stops the carousel while the fragment is paused; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    /**
     * 广告开始轮播
     */
    @Override
    public void onResume() {
        // Besides restarting the carousel, each resume re-requests banners with the current token
        // and reloads tasks.
        super.onResume();
        banner.startAutoPlay();
        getP().loadBanners(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null));
        getP().loadTasks();
    }


    /**
     * Builds the key category row; a tap opens the search screen with the category id and name,
     * and a null item is ignored.
     */
    private void setupKeyCategoryList(int spanCount) {
        keyCategoryAdapter = new CategoryAdapter(context, keyCategories);
        keyCategoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(keyCategory data) {
                if (data == null) {
                    return;
                }
                SearchItemActivity.start(getActivity(), new CourseTableMsgBody(data.getId()), data.categoryName);
            }
        });
        topicRecyclerView_course.setAdapter(keyCategoryAdapter);
        // GridLayoutManager extends LinearLayoutManager; with horizontal orientation spanCount is
        // the number of rows, so 1 gives a single scrolling row.
        LinearLayoutManager LinearLayoutManager = new GridLayoutManager(context, spanCount);
        LinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView_course.setLayoutManager(LinearLayoutManager);

        topicRecyclerView_course.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();
                int computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange();
                int hSrollOffset = recyclerView.computeHorizontalScrollOffset();

                // Scroll fraction is offset divided by the scrollable distance (range minus
                // extent). Range 1000, extent 400 and offset 300 give 0.5; with a 100 px track and
                // a 40 px thumb the thumb moves 0.5 × 60 = 30 px.
                float dx_d = (float)hSrollOffset / (float)(computeHorizontalScrollRange-computeHorizontalScrollExtent);
                float dd = dx_d*(mIndicatorLayoutKeyCategory_course.getWidth() - mIndicatorView_course.getWidth());

                //从0到上面计算得到的dd
                mIndicatorView_course.setTranslationX(dd);
            }
        });
    }

    /**
     * Builds the shortcut row and routes each tap by comparing the topic title string; a title
     * with no branch shows a not-yet-available toast.
     */
    private void setupTopicList(int spanCount) {
        TopicAdapter topicAdapter = new TopicAdapter(context, topics);
        topicAdapter.setOnItemClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(TopicBean post) {
                if (post.getTitle().equals("直播")) {

                    Intent intent = new Intent(getActivity(), LiveCourseTabListActivity.class);
                    startActivity(intent);

                } else if (post.getTitle().equals("学习地图")) {
                    Router builder = Router.newIntent(context);
                    builder.to(WebStudyMapActivity.class);
                    // Study map URL gets the stored login uid appended; with no saved uid the
                    // parameter is left empty.
                    builder.putString("artical_url", "http://study.example/map/index.html?uid="+cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_uid", ""));
                    builder.putBoolean("hideProgress", true);
                    builder.putBoolean("hidetoolBar", false);
                    builder.putBoolean("userLayoutLoading", true);
                    builder.putString("artical_title", "学习地图");

                    builder.launch();
                } else if (post.getTitle().equals("课程")) {

                    Intent intent = new Intent(getActivity(), CourseTableActivity.class);
                    startActivity(intent);

                } else if (post.getTitle().equals("练习")) {

                    Intent intent = new Intent(getActivity(), PracticeListActivity.class);
                    startActivity(intent);
                } else if (post.getTitle().equals("考试")) {

                    // Exam shortcut switches the host activity to tab index 2 instead of opening a
                    // screen.
                    tabListener = (TabSwitchListener) getActivity();
                    tabListener.switchTab(2);
                } else if (post.getTitle().equals("认证")) {

                    Intent intent = new Intent(getActivity(), CertificateTabListActivity.class);
                    startActivity(intent);

                } else {
                    ToastUtils.makeToast("功能尚未开通");
                }
            }
        });

        // Must run after initTopics, since visibility depends on topics.size(); with the five
        // current topics the indicator stays hidden.
        mIndicatorLayout.setVisibility(topics.size() > 5 ? View.VISIBLE : View.GONE);
        topicRecyclerView.setAdapter(topicAdapter);
        LinearLayoutManager LinearLayoutManager = new GridLayoutManager(context, spanCount);
        LinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(LinearLayoutManager);

        topicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();
                int computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange();
                int hSrollOffset = recyclerView.computeHorizontalScrollOffset();

                float dx_d = (float)hSrollOffset / (float)(computeHorizontalScrollRange-computeHorizontalScrollExtent);
                // Same offset-to-translation mapping as the key category row, applied to the topic
                // indicator.
                float dd = dx_d*(mIndicatorLayout.getWidth() - mIndicatorView.getWidth());

                //从0到上面计算得到的dd
                mIndicatorView.setTranslationX(dd);
            }
        });
    }

    /**
     * Called with presenter results; needs keyCategoryAdapter from setupKeyCategoryList, and a
     * null list throws in addAll. The indicator appears only when more than five categories
     * arrive.
     */
    public void setKeyCategories(List<keyCategory> keyCategories) {
        this.keyCategories.clear();
        this.keyCategories.addAll(keyCategories);
        mIndicatorLayoutKeyCategory_course.setVisibility(this.keyCategories.size() > 5 ? View.VISIBLE : View.GONE);
        keyCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * Sets up everything the data callbacks rely on: the refresh handler, banner, shortcut rows,
     * task list adapter, course pager, header buttons and the department prompt.
     */
    @Override
    public void initListeners() {
        // Only pull-to-refresh is used; load-more is off, so onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads all home data and both course pages; the spinner is stopped later
                // by setBanners or showError.
                currentPage = 0;
                reload();
                refreshCourses();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(17);
        banner.setBannerAnimation(com.xw.banner.Transformer.Default);
        // Carousel advances every 4000 ms.
        banner.setDelayTime(4000);
        banner.setOnBannerListener(new com.xw.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores positions past the current banner list; a URL ending in "pdf" (case
                // sensitive, so ".PDF" does not match) opens the PDF viewer, and everything else
                // goes to handleBannerClick by type.
                if (banners != null && banners.size() > position) {
                    BannerData bannerBean = banners.get(position);
                    if(!StringUtil.isEmpty(bannerBean.getUrl()) && bannerBean.getUrl().endsWith("pdf")){
                        PDFActivity.start(context, bannerBean.getTitle(), bannerBean.getUrl());
                    }else{
                        handleBannerClick(bannerBean);
                    }

                }
            }
        });

        // Sets banner height from its laid-out width at a 2.34 ratio, so 1080 px wide gives 461 px
        // tall; the listener removes itself so this runs once.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int imagWidth = banner.getWidth();
                int imagHeight = (int) (imagWidth / 2.34f);

                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.height = imagHeight;
                banner.setLayoutParams(layoutParams);

                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }


        });
        initTopics();
        setupTopicList(1);
        setupKeyCategoryList(1);


        // Task list is a single-column grid; taps route by task type.
        rvMytasks.setLayoutManager(new GridLayoutManager(context, 1));
        tasksAdapter = new TaskProgressAdapter(R.layout.tasks_item, tasks);
        tasksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the course, 2 enters the exam, 3 opens training info; any other
                // type does nothing. Missing course or exam ids show an error toast instead.
                int taskType = tasks.get(position).getTaskType().intValue();
                if (1 == taskType) {
                    if (tasks.get(position).getCourseId() != null) {
                        String courseId = String.valueOf(tasks.get(position).getCourseId());
                        // Course id is turned into a String here and parsed back to int in
                        // openCourseDetail; no cover image is passed.
                        openCourseDetail(courseId, null);

                    } else {
                        ToastUtils.showToast("数据错误，无课程ID");
                    }

                } else if (2 == taskType) {
                    if (tasks.get(position).getExamId() != null) {
                        Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                        intent.putExtra("examId", tasks.get(position).getExamId().toString());
                        intent.putExtra("taskId", tasks.get(position).getTaskId().toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("数据错误，无考试ID");
                    }


                } else if (3 == taskType) {
                    Intent intent = new Intent(getActivity(), TrainInfoActivity.class);
                    intent.putExtra("msg", tasks.get(position).getTaskId().toString());
                    startActivity(intent);
                }
            }
        });
        rvMytasks.setAdapter(tasksAdapter);
        // Creates latestFragment and recommendFragment, which pull-to-refresh needs through
        // refreshCourses.
        setupViewPager();

        btnHeadMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });
        btnHomeMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabListener = (TabSwitchListener) getActivity();
                // Mission button switches the host activity to tab index 1.
                tabListener.switchTab(1);
            }
        });
        btnCourseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the app bar by setting its behavior offset back to 0, then hides the
                // button until the next full collapse.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                btnCourseMore.setVisibility(View.GONE);
            }
        });

        btnCourseMore.setVisibility(View.GONE);
        // Shows the button only when the app bar is fully collapsed: with a total scroll range of
        // 600, offset -600 shows it, while 0 or -300 hides it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    //展开状态
                    btnCourseMore.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    btnCourseMore.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    btnCourseMore.setVisibility(View.GONE);
                }
            }
        });

        btn_goTOSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the unit change screen and hides the department prompt straight away.
                Intent intent = new Intent(context, ChangeUnitActivity.class);
                startActivity(intent);
                ll_all.setVisibility(View.GONE);

            }
        });
        // Prompt starts hidden; only onDepartmentLoaded makes it visible.
        ll_all.setVisibility(View.GONE);
    }




    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }


    @Override
    public boolean useEventBus() {
        // Returns true so the event bus subscription for onLikeChange is enabled.
        return true;
    }

    /**
     * courseId must be a decimal integer string, otherwise Integer.valueOf throws
     * NumberFormatException; courseImg may be null.
     */
    private void openCourseDetail(String courseId, String courseImg) {
        Router builder = Router.newIntent(context);
        builder.to(CourseDetailActivity.class);
        builder.putInt("cid", Integer.valueOf(courseId).intValue());
        builder.putString("courseImg", courseImg);
        builder.launch();
    }

    /**
     * Collects picture URLs in banner order, replaces the stored banner list so click positions
     * stay aligned with images, restarts autoplay and ends the refresh spinner after 1000 ms.
     */
    public void setBanners(final List<BannerData> banners) {
        ArrayList<String> bannerImg = new ArrayList<>();
        ArrayList<String> bannerTitles = new ArrayList<>();
        for (BannerData bannerBean : banners) {
            bannerImg.add(bannerBean.getPicture());
            bannerTitles.add(bannerBean.getTitle());
        }
        this.banners.clear();
        this.banners.addAll(banners);
        banner.update(bannerImg);
        banner.startAutoPlay();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * A null category hides the image; a non-null one is stored for the click handler and its
     * image is loaded into the view.
     */
    public void setPromoteCategory(PromoteCategoryData category) {
        if (category == null) {
            iv_advertisement.setVisibility(View.GONE);
        } else {
            iv_advertisement.setVisibility(View.VISIBLE);
            promoteCategory = category;
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader()
                    .loadNet(iv_advertisement, category.getImage(), null);
        }
    }




    /**
     * Routes by banner type: 1 and 3 open the web page, 2 the course, 4 the practice screen, 5
     * training info, 6 the web page without its toolbar, and 7 asks the presenter for that detail
     * id. Other types do nothing.
     */
    private void handleBannerClick(BannerData bannerBean) {
        switch (bannerBean.getType()) {
            case 1:
            case 3:
                //跳转文章详情
                Router builder = Router.newIntent(context);
                builder.to(WebDetailActivity.class);
                builder.putString("artical_title", bannerBean.getTitle());
                builder.putString("artical_url", bannerBean.getUrl());
                builder.launch();
                break;
            case 2:
                //跳转课程详情
                CourseDetailActivity.start(getActivity(), bannerBean.getDetailId());
                break;
            case 4:
                //跳转练习页面
                cn.droidlover.xdroidmvp.log.XLog.d("url", WebUrls.getSpecialExamUrl(UserSession.getInstance().getLoginUid(), String.valueOf(bannerBean.getId())));
                Intent intent = new Intent(getActivity(), PracticeActivity.class);
                intent.putExtra("categoryId", bannerBean.getId());
                intent.putExtra("uid", UserSession.getInstance().getLoginUid());
                startActivity(intent);
                break;
            case 5:
                TrainInfoActivity.start(getActivity(), String.valueOf(bannerBean.getDetailId()), true);
                break;
            case 6:
                //跳转文章详情
                Router builder_1 = Router.newIntent(context);
                builder_1.to(WebDetailActivity.class);
                builder_1.putString("artical_title", bannerBean.getTitle());
                builder_1.putString("artical_url", bannerBean.getUrl());
                builder_1.putBoolean("hidetoolBar", true);
                builder_1.launch();
                break;
            case 7:
                getP().loadDetail(String.valueOf(bannerBean.getDetailId()));
                break;
        }
    }

    /**
     * Refills the shared task list in place and notifies tasksAdapter, which must already exist
     * from initListeners.
     */
    public void setTasks(List<TasksBean> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        tasksAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the department prompt when the response is flagged null or has no department;
     * otherwise the prompt keeps its current visibility.
     */
    public void onDepartmentLoaded(DepartmentData departmentData, String token) {
        if(departmentData.isNull()) {
            ll_all.setVisibility(View.VISIBLE);
        } else if(departmentData.getDepartment()==null){
            ll_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the refresh spinner on a failed load, since setBanners will not run to stop it.
     */
    @Override
    public void showError(NetError error) {
        super.showError(error);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.finishRefresh();
    }

    /**
     * Implemented by the host activity; this fragment passes index 1 from the mission button and 2
     * from the exam shortcut.
     */
    public interface TabSwitchListener {
        void switchTab(int position);
    }
}
