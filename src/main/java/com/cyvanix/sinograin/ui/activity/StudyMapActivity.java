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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.c.e_2;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Course grid for one category, fetched ten per page, with pull-to-refresh and load-more.
 */
public class StudyMapActivity extends BaseActivity<StudyMapPresenter> {

    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;

    ArrayList<CourseTableListData> courseList = new ArrayList<>();
    private int page = 1;
    private int categoryId;

    private CourseTableAdapter adapter;

    /**
     * Page 1 replaces the list and other pages append to it. The list must not be null, because
     * addAll throws on null. An empty first page shows the empty state.
     */
    public void showCourses(List<CourseTableListData> list) {
        if (page == 1) {
            refreshProjectItem.a(1000);
            courseList.clear();
        } else {
            refreshProjectItem.c(500);
        }
        courseList.addAll(list);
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
        // Page size is fixed at 10 here.
        getP().loadStudyMap(page, 10, categoryId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // -1111 marks a missing "request" extra. start() always sets that extra.
        categoryId = getIntent().getIntExtra("request", -1111);

        StringUtil.isEmpty(title);

        if (categoryId == -1111) {
            ToastUtils.showToast("二级分类ID数据错误");
            finish();
        }

        topBar.a(title);

        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CourseTableAdapter(com.cyvanix.sinograin.R.layout.item_course, courseList);
        adapter.d(true);
        rvProjectItem.setAdapter(adapter);
        adapter.b(SpaceUtils.createSpace(DensityUtil.dp2px(this, 6.0F), this));
        adapter.setOnItemClickListener(new com.chad.library.a.a.b_2.h_2() {
            @Override
            public void a(com.chad.library.a.a.b_2 baseQuickAdapter, View view, int i) {
                String cid = String.valueOf(courseList.get(i).getId());
                String courseImg = courseList.get(i).getImage();
                openCourseDetail(Integer.valueOf(cid), courseImg);
            }
        });

        refreshProjectItem.a(new int[]{R.color.colorPrimary});
        refreshProjectItem.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                // page must be set before the request, because showCourses reads it to choose
                // between replace and append.
                page = 1;
                getNetData();
            }

            @Override
            public void b(j_2 refreshLayout) {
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
        cn.droidlover.xdroidmvp.j.a_2 navigator = cn.droidlover.xdroidmvp.j.a_2.a(context);
        navigator.a(CourseDetailActivity.class);
        navigator.a("cid", cid);
        navigator.a("courseImg", courseImg);
        navigator.a();
    }

    /**
     * Entry point. The category id travels under the "request" key.
     */
    public static void start(Activity from, int categoryId, String title) {
        Intent i = new Intent(from, StudyMapActivity.class);
        i.putExtra("title", title);
        i.putExtra("request", categoryId);
        from.startActivity(i);
    }
}
