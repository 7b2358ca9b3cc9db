package com.cyvanix.sinograin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.j.a_2;

import com.chad.library.a.a.b_2;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.c.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged two-column grid of the courses in one category. Pages start at 1 and hold 10 items.
 */
public class CategoryActivity extends BaseActivity<CategoryPresenter> {

    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;

    private CourseTableAdapter adapter;
    ArrayList<CourseTableListData> courses = new ArrayList<>();
    private int pageIndex = 1;
    private int categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    /**
     * Page 1 replaces the list and ends the pull-to-refresh. Later pages are appended and end the
     * load-more. The empty view depends on the whole list, so an empty later page keeps the
     * existing items shown.
     */
    public void showCourses(List<CourseTableListData> data) {
        if (pageIndex == 1) {
            refreshProjectItem.a(1000);
            courses.clear();
        } else {
            refreshProjectItem.c(500);
        }
        courses.addAll(data);
        if (ListUtils.isNotEmpty(courses)) {
            hideNothing();
        } else {
            showNothing();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNetData() {
        getP().loadCategoryCourses(pageIndex, 10, categoryId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // -1111 marks a missing "request" extra. start() always puts one.
        categoryId = getIntent().getIntExtra("request", -1111);
        ChatHelper.setTitle(title);
        if (categoryId == -1111) {
            ToastUtils.showToast("二级分类ID数据错误");
            finish();
        }
        topBar.a(title);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CourseTableAdapter(R.layout.item_project_category,
                courses);
        adapter.d(true);
        rvProjectItem.setAdapter(adapter);
        adapter.b(SpaceUtils.createSpace(DensityUtil.dip2px(this, 6), this));
        // The position indexes courses directly, because the adapter was built over this same
        // list.
        adapter.setOnItemClickListener(new b_2.h_2() {
            @Override
            public void a(b_2 baseAdapter, View view, int position) {
                String id = String.valueOf(courses.get(position).getId());
                String img = courses.get(position).getImage();
                openCourseDetail(Integer.valueOf(id),img);
            }
        });

        refreshProjectItem.a(new int[]{R.color.colorPrimary});
        refreshProjectItem.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                // A refresh goes back to page 1 so that showCourses clears the old items.
                pageIndex = 1;
                getNetData();
            }

            @Override
            public void b(j_2 refreshLayout) {
                // The page is advanced before the request, and showCourses appends the result.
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

    private void openCourseDetail(int cid,String courseImg) {
        a_2 build = a_2.a(context);
        build.a(CourseDetailActivity.class);
        build.a("cid", cid);
        build.a("courseImg", courseImg);
        build.a();
    }

    /**
     * The category id travels under the "request" key that initData reads.
     */
    public static void start(Activity activity, int request, String title) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("request", request);
        activity.startActivity(intent);
    }
}
