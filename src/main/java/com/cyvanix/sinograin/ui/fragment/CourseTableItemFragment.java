/*
 * Shows a paged two-column grid of courses for one category, with an optional row of category tabs
 * above it. onLazyInitView reads the "classifyId" argument, builds the adapter and the
 * pull-to-refresh listeners, then calls reload, which asks the presenter for page pageNumber of
 * classifyId. Results arrive through showCourses and failures through showError, while
 * showCategories fills the tabs. Selecting a tab cancels any running load, clears the list,
 * switches classifyId and triggers a refresh, which resets pageNumber to 1. courseList is shared
 * by the adapter, the empty-view condition and the click listener, so it is only changed in place.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseTableAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.emptyview.NonEmptyListCondition;
import com.cyvanix.sinograin.emptyview.StatusController;
import com.cyvanix.sinograin.emptyview.StatusViewManager;
import com.cyvanix.sinograin.model.CourseTableData;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.presenter.CourseTableItemPresenter;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.util.SpaceUtils;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects arguments holding an int "classifyId". reload, showCourses and showError use listLoader,
 * courseAdapter and the bound views, so onLazyInitView must have run before any of them is called.
 */
public class CourseTableItemFragment extends BaseStateFragment<CourseTableItemPresenter> {

    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    MySmartRefreshLayout refreshProjectItem;
    @BindView(R.id.tab_layout2)
    TabLayout tabLayout2;

    /**
     * Category currently listed; it starts as the argument value and is overwritten by each tab
     * selection.
     */
    private int classifyId;
    /**
     * Copy of the argument category that newP hands to the presenter; tab selections do not change
     * it.
     */
    private int initialClassifyId;
    /**
     * 1-based page used by reload. Page 1 means a refresh that replaces the list and any higher
     * page appends to it; load-more raises it and a failed load-more takes it back.
     */
    private int pageNumber = 1;

    private CourseTableAdapter courseAdapter;
    ArrayList<CourseTableListData> courseList = new ArrayList<>();
    private StatusController listLoader;
    private NonEmptyListCondition courseListHolder;
    /**
     * Main-looper handler; only the listener built in the constructor posts delayed refreshes to
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Tab data. Tab position i maps to categories.get(i), because setupTabs builds the tabs from
     * this list in the same order.
     */
    private List<CourseTableData> categories=new ArrayList<>();

    private CourseTableData selectedCategory;

    public CourseTableItemFragment() {
        // 按刷新状态延迟刷新的监听，创建后未被使用
        new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                XLog.d("load","onTabSelected", new Object[0]);
                // Read before cancelLoad so the later branch still knows that a load had been in
                // flight.
                boolean loading = getPresenter().isLoading();
                //当处于刷新状态下，停止并且根据当前数据是第一页还是其他页来执行不同的刷新操作
                if (refreshProjectItem.getState()!= RefreshState.None){
                    XLog.d("load","status:"+refreshProjectItem.getState(), new Object[0]);
                    if (getPresenter().isLoading()){
                        XLog.d("load","正在加载中取消", new Object[0]);
                        getPresenter().cancelLoad();
                        // Page 1 means the cancelled request was a refresh and any other page a
                        // load-more, so the matching finish call is made with success false.
                        if (pageNumber ==1){
                            refreshProjectItem.finishRefresh(0,false,null);
                            XLog.d("load","结束刷新", new Object[0]);
                        }else {
                            refreshProjectItem.finishLoadMore(0,false,false);
                        }
                    }
                }
                //总是应该清除列表
                courseList.clear();
                courseAdapter.notifyDataSetChanged();

                int position = tab.getPosition();

                //选择的内容
                selectedCategory = categories.get(position);
                classifyId = selectedCategory.getId();
                //只有当 刷新状态不处于 idle 才做调整  否则  就不要做 延迟刷新
                if (refreshProjectItem.getState() !=RefreshState.None) {
                    if (loading) {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshProjectItem.autoRefresh(0);
                                XLog.d("load","延迟后的，真正刷新", new Object[0]);
                            }
                        }, 1000);
                        XLog.d("load","延迟刷新", new Object[0]);
                    }else {
                        handler.removeCallbacksAndMessages(null);
                        XLog.d("load","非延迟刷新", new Object[0]);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshProjectItem.autoRefresh(0);
                                XLog.d("load","没有取消加载 延迟后，真正刷新", new Object[0]);
                            }
                        }, 700);
                    }
                }else {
                    refreshProjectItem.autoRefresh(0);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
    }

    @Override
    public int getLayoutId() {
        XLog.d("CourseTableItemFragment","getLayoutId"+classifyId, new Object[0]);
        return R.layout.fragment_course_item;
    }

    @Override
    public void reload() {
        listLoader.showLoading();
        getPresenter().loadCourseItems(pageNumber,classifyId);
    }

    /**
     * Rebuilds the tab row with one tab per category, each with a custom view showing the category
     * name. Tabs are added unselected, and the selection listener is attached only after the loop,
     * so building them starts no load.
     */
    private void setupTabs(List<CourseTableData> tabs){
        tabLayout2.removeAllTabs();
        for (int i=0;i<tabs.size();i++){
            TabLayout.Tab tab = tabLayout2.newTab();
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, tabLayout2, false);
            TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
            tvTabTitle.setText(tabs.get(i).getCategoryName());
            tabLayout2.addTab(tab,false);
            tab.setCustomView(customView);
        }
        tabLayout2.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public CourseTableItemPresenter newP() {
        // The presenter receives the category from the arguments, not the one picked by later tab
        // selections.
        return new CourseTableItemPresenter(initialClassifyId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Page 1 ends the refresh and replaces the list; later pages append and end load-more. A later
     * page with fewer than 15 items sets no-more-data, e.g. 12 items on page 3 calls
     * finishLoadMore(0,true,true). Page 1 never sets that flag, so a short first page still allows
     * load-more.
     */
    public void showCourses(List<CourseTableListData> mCourseList ){
        if (pageNumber == 1){
            refreshProjectItem.finishRefresh(0,true,null);
            courseList.clear();
        }else {
            boolean isNoMoreData = mCourseList.size()<15;
            refreshProjectItem.finishLoadMore(0,true,isNoMoreData);
        }
        courseList.addAll(mCourseList);
        listLoader.showError();
        courseAdapter.notifyDataSetChanged();
        if (courseList != null){
            courseList.size();
        }
    }

    /**
     * One-time setup. getArguments() must be non-null, since its "classifyId" is read directly.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle arguments = getArguments();
        classifyId=arguments.getInt("classifyId");
        initialClassifyId = classifyId;
        boolean isAll=arguments.getBoolean("isAll",false);

        // Two columns; the 6 dp header and footer spacers below pad the top and bottom of the
        // grid.
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        courseAdapter = new CourseTableAdapter(R.layout.item_course, courseList);
        //设置间距
        courseAdapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dp2px(getActivity(), 6.0f), getActivity()));
        courseAdapter.addHeaderView(SpaceUtils.createSpace(DensityUtil.dp2px(getActivity(), 6.0f), getActivity()));

        rvProjectItem.setAdapter(courseAdapter);


        // Opens the detail screen with the id and image of the course at the clicked position in
        // courseList.
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                     String courseId = String.valueOf(courseList.get(position).getId());
                                                     String courseImg= courseList.get(position).getImage();
                                                     openCourseDetail(courseId,courseImg);
                                                 }
                                             }
        );
        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1 and re-enables load-more before reloading.
                pageNumber = 1;
                refreshProjectItem.setEnableLoadMore(true);
                reload();
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before the request; showError lowers it again on failure, so after page 2
                // fails the next load-more asks for page 2 again.
                pageNumber++;
                reload();
            }
        });

        // Built over the same courseList instance, so the status controller sees the live contents
        // rather than a copy.
        courseListHolder = new NonEmptyListCondition(courseList);
        listLoader = new StatusController(StatusViewManager.create(courseAdapter, rvProjectItem, getActivity()), courseListHolder);

        // The tab row stays empty until showCategories supplies categories.
        tabLayout2.removeAllTabs();
        reload();
        XLog.d("CourseTableItemFragment","onLazyInitView"+classifyId, new Object[0]);
    }


    /**
     * Launches CourseDetailActivity with "cid", the int parsed back from courseId, and
     * "courseImg", which may be null.
     */
    private void openCourseDetail(String courseId ,String courseImg) {
        Router builder = Router.newIntent(context);
        builder.to(CourseDetailActivity.class);
        builder.putInt("cid", Integer.valueOf(courseId).intValue());
        builder.putString("courseImg",courseImg);
        builder.launch();
    }


    @Override
    public void showError(cn.droidlover.xdroidmvp.net.NetError ex) {
        super.showError(ex);
        listLoader.setStatus(ex);
        refreshProjectItem.setEnableAutoLoadMore(false);
        if (pageNumber == 1){
            refreshProjectItem.finishRefresh(0,false,null);
        }else {
            refreshProjectItem.finishLoadMore(0,false,false);
            pageNumber--;
        }
    }

    /**
     * Tab 选择监听
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener(){

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            XLog.d("load","onTabSelected", new Object[0]);
            //正在加载时先取消
            if (getPresenter().isLoading()){
                XLog.d("load","正在加载中取消", new Object[0]);
                getPresenter().cancelLoad();
            }
            //总是应该清除列表
            courseList.clear();
            courseAdapter.notifyDataSetChanged();

            int position = tab.getPosition();

            //选择的内容
            selectedCategory = categories.get(position);
            classifyId = selectedCategory.getId();
            refreshProjectItem.resetNoMoreData();
            refreshProjectItem.autoRefresh(0);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * A non-empty list replaces the stored categories, rebuilds the tabs and shows the row.
     * Otherwise the row is hidden and the previous categories are kept.
     */
    public void showCategories(List<CourseTableData> categories){
        if (ListUtils.isNotEmpty(categories)){
            tabLayout2.setVisibility(View.VISIBLE);
            this.categories.clear();
            this.categories.addAll(categories);
            setupTabs(this.categories);
        }else {
            tabLayout2.setVisibility(View.GONE);
        }
    }
}
