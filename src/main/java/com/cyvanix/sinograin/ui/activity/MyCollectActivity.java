/*
 * Shows the user's paged list of collected courses with pull-to-refresh and load-more, fetching
 * pages through MyCollectPresenter with the cached login token. The presenter hands each page back
 * through showCollects, and pageNum decides whether that page replaces or extends the list.
 * Tapping a row opens CourseDetailActivity; the adapter's collect click asks for confirmation,
 * requests deletion and drops the row locally.
 */
package com.cyvanix.sinograin.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.adapter.BaseItemAdapter;
import com.cyvanix.sinograin.adapter.MyCollectAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.MyCollectPresenter;
import com.cyvanix.sinograin.model.MyCollectData;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.ui.fragment.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity<MyCollectPresenter> {

    private SlideRecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;
    MyCollectAdapter adapter;
    /**
     * Page to request next, and the page the next showCollects result is treated as: 1 replaces
     * the list, anything higher appends.
     */
    private int pageNum = 1;
    /**
     * Backing list given to MyCollectAdapter; click handlers index it by adapter position, so each
     * change to it is followed by notifyDataSetChanged.
     */
    private List<MyCollectData> collectList = new ArrayList<>();

    //记录选中的 item 位置
    int selectedPosition;

    @Override
    public int getLayoutId() {
        return com.cyvanix.sinograin.R.layout.activity_my_collect;
    }

    @Override
    public void getNetData() {
        // A missing token is passed on as null; handling it is left to the presenter.
        getP().loadCollects(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", null), pageNum);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("我的收藏");

        recyclerView = findViewById(com.cyvanix.sinograin.R.id.rv_data);
        refreshLayout = findViewById(com.cyvanix.sinograin.R.id.refresh_layout);

        refreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getP().loadCollects(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", null), pageNum);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting so showCollects sees pageNum > 1 and appends; after
                // pages 1 and 2, the next pull asks for page 3.
                pageNum++;
                getP().loadCollects(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", null), pageNum);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MyCollectAdapter(this, collectList, com.cyvanix.sinograin.R.layout.item_my_collect);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.Adapter recyclerAdapter, View view, int position) {
                String cid = String.valueOf(collectList.get(position).getId());
                String courseImg = collectList.get(position).getImage();
                openCourseDetail(cid, courseImg);
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setListener(new MyCollectAdapter.OnCollectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                confirmDelete(view, position);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The collection list is reloaded from page 1 on every resume.
        pageNum = 1;
        getNetData();
    }

    public void showCollects(List<MyCollectData> data) {

        // The refresh and load-more indicators are closed here, after 1000 ms and 500 ms, not in
        // the listeners that started them.
        if (pageNum == 1) {
            refreshLayout.finishRefresh(1000);
            collectList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }

        // data is added without a null check, so the presenter must pass a list, empty when there
        // are no results.
        collectList.addAll(data);

        if (!ListUtils.isNotEmpty(collectList))
            showNothing();
        else hideNothing();

        adapter.notifyDataSetChanged();
        int dataCount = collectList == null ? 0 : collectList.size();
    }

    /**
     * Type 0 loads page 1 only when nothing is shown yet; type 1 asks again for the current
     * pageNum.
     */
    public void loadByType(int type) {
        if (type == 0) {
            if (collectList.size() <= 0) {
                pageNum = 1;
                getP().loadCollects(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", null), pageNum);
            }
        } else if (1 == type) {
            getP().loadCollects(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", null), pageNum);
        }
    }

    @Override
    public MyCollectPresenter newP() {
        return new MyCollectPresenter();
    }

    /**
     * The id round-trips through a String: getId 42 becomes "42" and is parsed back to 42 for the
     * "cid" extra.
     */
    private void openCourseDetail(String courseId, String courseImg) {
        cn.droidlover.xdroidmvp.router.Router intent = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        intent.to(CourseDetailActivity.class);
        intent.putInt("cid", Integer.valueOf(courseId).intValue());
        intent.putString("courseImg", courseImg);
        intent.launch();
    }


    private void confirmDelete(View view, int position) {
        // Kept in a field so the dialog's positive callback, which runs later, knows which row to
        // delete.
        selectedPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(MyCollectActivity.this);
        builder.setMessage("确定要删除该条收藏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String token = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", null);

                //在这里调用删除
                getP().deleteCollect(token, collectList.get(selectedPosition).getId().intValue());

                // The row is removed as soon as the delete request is made, without waiting for
                // the presenter; removing index 1 of three rows moves the old index 2 to 1.
                collectList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                // Closes the slide menu that was open on the removed row.
                recyclerView.closeMenu();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // User cancelled the dialog
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
