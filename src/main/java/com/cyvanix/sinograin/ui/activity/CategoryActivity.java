/*
 * Shows the courses of one category in a two-column grid, with pull-to-refresh and load-more
 * paging. initData reads the category ID and title from the launching Intent, wires the adapter to
 * the shared courses list and calls getNetData, which asks the presenter for page pageIndex with
 * size 10. showCourses receives one page: it clears the list when pageIndex is 1 and appends
 * otherwise, then redraws. Tapping an item opens the course detail screen with that course's ID
 * and image.
 */
package com.cyvanix.sinograin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseTableAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.chat.ChatHelper;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.presenter.CategoryPresenter;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.util.SpaceUtils;
import com.cyvanix.sinograin.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<CategoryPresenter> {

    /**
     * Both views are assigned by CategoryActivity_ViewBinding, not by this class.
     */
    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;

    private CourseTableAdapter adapter;
    /**
     * The adapter holds this exact list, so it must be changed in place and never reassigned, or
     * the grid stops reflecting it.
     */
    ArrayList<CourseTableListData> courses = new ArrayList<>();
    private int pageIndex = 1;
    private int categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    public void showCourses(List<CourseTableListData> data) {
        // pageIndex is set by the refresh and load-more listeners before each request. For
        // example, a refresh sets it to 1, so the old items are cleared; two load-mores then bring
        // it to 3, and each later page is appended.
        if (pageIndex == 1) {
            // The argument is a delay in milliseconds before the refresh header closes.
            refreshProjectItem.finishRefresh(1000);
            courses.clear();
        } else {
            refreshProjectItem.finishLoadMore(500);
        }
        courses.addAll(data);
        // This tests the whole accumulated list, so a load-more that returns an empty page keeps
        // the existing items and does not show the empty state.
        if (ListUtils.isNotEmpty(courses)) {
            hideNothing();
        } else {
            showNothing();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNetData() {
        // Page size is fixed at 10.
        getP().loadCategoryCourses(pageIndex, 10, categoryId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // -1111 is the sentinel returned when the "request" extra is absent.
        categoryId = getIntent().getIntExtra("request", -1111);
        ChatHelper.setTitle(title);
        if (categoryId == -1111) {
            ToastUtils.showToast("二级分类ID数据错误");
            // finish() does not return from this method, so the setup below and the first
            // getNetData still run.
            finish();
        }
        topBar.setTitle(title);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CourseTableAdapter(R.layout.item_project_category,
                courses);
        adapter.setHeaderAndEmpty(true);
        rvProjectItem.setAdapter(adapter);
        // Adds a 6 dp spacer as a footer below the grid.
        adapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dip2px(this, 6), this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The position indexes straight into courses. The ID goes int to String and back
                // to Integer before it reaches openCourseDetail.
                String id = String.valueOf(courses.get(position).getId());
                String img = courses.get(position).getImage();
                openCourseDetail(Integer.valueOf(id),img);
            }
        });

        refreshProjectItem.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading so that showCourses replaces the list instead of appending.
                pageIndex = 1;
                getNetData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so showCourses sees a page above 1 and appends.
                pageIndex++;
                getNetData();
            }
        });
        getNetData();
    }

    @Override
    public CategoryPresenter newP() {
        return new CategoryPresenter();
    }

    /**
     * Passes the ID and image under the keys "cid" and "courseImg".
     */
    private void openCourseDetail(int cid,String courseImg) {
        Router build = Router.newIntent(context);
        build.to(CourseDetailActivity.class);
        build.putInt("cid", cid);
        build.putString("courseImg", courseImg);
        build.launch();
    }

    /**
     * request becomes the "request" extra that initData reads as the category ID.
     */
    public static void start(Activity activity, int request, String title) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("request", request);
        activity.startActivity(intent);
    }
}
