/*
 * Lists the courses of one category in a two-column grid with pull-to-refresh and paging. The
 * launching intent must carry the category id under "request"; initData reads it, sets up the grid
 * and makes the first request, and getNetData asks the presenter for ten items of the current
 * page. showCourses is the entry point for returned data. The page field is shared between the
 * refresh callbacks and showCourses: on page 1 the list is replaced, on later pages it grows.
 * Tapping a course opens its detail screen with its id and image.
 */
package com.cyvanix.sinograin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.adapter.CourseTableAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.chat.StringUtil;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.presenter.StudyMapPresenter;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.util.SpaceUtils;
import com.cyvanix.sinograin.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class StudyMapActivity extends BaseActivity<StudyMapPresenter> {

    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, so it
     * must not be replaced by a new list.
     */
    ArrayList<CourseTableListData> courseList = new ArrayList<>();
    private int page = 1;
    private int categoryId;

    private CourseTableAdapter adapter;

    public void showCourses(List<CourseTableListData> list) {
        // Page 1 clears the list so a refresh replaces old items, and later pages are appended;
        // each branch ends its own animation, refresh after 1000 ms and load-more after 500 ms.
        if (page == 1) {
            refreshProjectItem.finishRefresh(1000);
            courseList.clear();
        } else {
            refreshProjectItem.finishLoadMore(500);
        }
        courseList.addAll(list);
        // The empty view is decided on the combined list, so an empty later page keeps the earlier
        // items on screen.
        if (!ListUtils.isNotEmpty(courseList)) {
            showNothing();
        } else {
            hideNothing();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return com.cyvanix.sinograin.R.layout.activity_study_map;
    }

    @Override
    public void getNetData() {
        // Requests ten items per page, using the page counter and the categoryId read in initData.
        getP().loadStudyMap(page, 10, categoryId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // -1111 is the default when the extra is absent, which the check below treats as an error.
        categoryId = getIntent().getIntExtra("request", -1111);

        StringUtil.isEmpty(title);

        // finish() does not return from this method, so the setup and the first request below
        // still run once before the activity closes.
        if (categoryId == -1111) {
            ToastUtils.showToast("二级分类ID数据错误");
            finish();
        }

        topBar.setTitle(title);

        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CourseTableAdapter(com.cyvanix.sinograin.R.layout.item_course, courseList);
        adapter.setHeaderAndEmpty(true);
        rvProjectItem.setAdapter(adapter);
        // Adds a 6 dp spacer below the last row; setHeaderAndEmpty(true) lets header and footer
        // views show together with the adapter's empty view.
        adapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dp2px(this, 6.0F), this));
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The id is turned into a String here and parsed back to an int for
                // openCourseDetail.
                String cid = String.valueOf(courseList.get(i).getId());
                String courseImg = courseList.get(i).getImage();
                openCourseDetail(Integer.valueOf(cid), courseImg);
            }
        });

        refreshProjectItem.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getNetData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so showCourses sees a page above 1 and
                // appends.
                page++;
                getNetData();
            }
        });

        getNetData();
    }

    @Override
    public StudyMapPresenter newP() {
        return new StudyMapPresenter();
    }

    private void openCourseDetail(int cid, String courseImg) {
        cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        navigator.to(CourseDetailActivity.class);
        navigator.putInt("cid", cid);
        navigator.putString("courseImg", courseImg);
        navigator.launch();
    }

    /**
     * Builds the intent this screen expects: the category id goes under "request" and the title
     * under "title", the keys initData reads.
     */
    public static void start(Activity from, int categoryId, String title) {
        Intent i = new Intent(from, StudyMapActivity.class);
        i.putExtra("title", title);
        i.putExtra("request", categoryId);
        from.startActivity(i);
    }
}
