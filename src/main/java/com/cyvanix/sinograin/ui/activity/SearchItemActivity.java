/*
 * Shows search results as a two-column grid of courses, loaded page by page from the request that
 * start passes in. initData reads the title and request from the intent, builds the grid and
 * adapter, and hands the request to the presenter. It then creates the PageLoader over the
 * adapter, list, status view, refresh layout and presenter, and triggers a refresh.
 * Pull-to-refresh passes true to the loader and load-more passes false, and both work on dataList,
 * which backs the adapter. Tapping a course opens its detail screen with its id and image.
 */
package com.cyvanix.sinograin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseTableAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.chat.StringUtil;
import com.cyvanix.sinograin.emptyview.PageLoader;
import com.cyvanix.sinograin.emptyview.StatusViewManager;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.model.CourseTableMsgBody;
import com.cyvanix.sinograin.presenter.SearchItemPresenter;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.SpaceUtils;
import cn.droidlover.xdroidmvp.router.Router;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SearchItemActivity extends BaseActivity<SearchItemPresenter> {
    @BindView(R.id.rvProjectItem)
    RecyclerView rvProjectItem;

    @BindView(R.id.refreshProjectItem)
    SmartRefreshLayout refreshProjectItem;

    /**
     * Assigned in bindLoader; every refresh, load-more and getNetData call goes through it, so it
     * must exist before the first refresh fires.
     */
    private PageLoader<CourseTableListData, PageData<CourseTableListData>> listLoader;
    ArrayList<CourseTableListData> dataList = new ArrayList<>();
    private CourseTableAdapter adapter;
    private CourseTableMsgBody requestBody;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_item;
    }


    @Override
    public void getNetData() {
        listLoader.load(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        String intentTitle = intent.getStringExtra("title");
        requestBody = (CourseTableMsgBody) getIntent().getSerializableExtra("request");
        // A missing or empty title extra falls back to the default search title.
        String title = StringUtil.isEmpty(intentTitle) ? "搜索" : intentTitle;
        topBar.setTitle(title);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new CourseTableAdapter(R.layout.item_course_table_small ,dataList);
        // Keeps the header and footer visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        rvProjectItem.setAdapter(adapter);
        // Adds a 6dp spacer below the last row.
        adapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dp2px(this,6.0F), SearchItemActivity.this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id passes through a string and back to an int before it is sent as "cid".
                String id = String.valueOf(dataList.get(position).getId());
                String courseImg = dataList.get(position).getImage();
                openCourseDetail(Integer.valueOf(id), courseImg);
            }
        });


        refreshProjectItem.setPrimaryColorsId(new int[]{com.tencent.qcloud.tim.uikit.R.color.colorPrimary});
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                listLoader.load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                listLoader.load(false);
            }
        });

        // The presenter must hold the request before the loader's first load uses it.
        getP().setRequestBody(requestBody);
        bindLoader();
        // autoRefresh runs last because its callback calls listLoader, which bindLoader has just
        // assigned.
        refreshProjectItem.autoRefresh();

    }

    @Override
    public SearchItemPresenter newP() {
        return new SearchItemPresenter();
    }
    private void openCourseDetail(int cid, String courseImg) {
        Router builder = Router.newIntent(context);
        builder.to(CourseDetailActivity.class);
        builder.putInt("cid", cid);
        builder.putString("courseImg", courseImg);
        builder.launch();
    }

    /**
     * The request travels as a Serializable extra and is read back with getSerializableExtra in
     * initData.
     */
    public static void start(Activity activity, CourseTableMsgBody request, String title) {
        Intent intent=new Intent(activity, SearchItemActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("request",request);
        activity.startActivity(intent);
    }

    private void bindLoader()
    {
        listLoader = PageLoader.create(this, adapter, dataList, StatusViewManager.create(adapter, rvProjectItem, this), refreshProjectItem, getP());
    }


}
