/*
 * Shows the user's study records in a swipeable list with refresh, paging, opening of a course and
 * deletion after confirmation. Each fetch sends the stored login_token and the current page to the
 * presenter. showRecords and removeRecord are the public entry points for fetched records and for
 * confirmed deletions. The page field decides whether showRecords replaces or appends, and
 * onResume resets it to 1. The position field carries the row chosen in the swipe menu into the
 * confirm button of the dialog.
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
import com.cyvanix.sinograin.model.MyCollectData;
import com.cyvanix.sinograin.presenter.StudyRecordPresenter;
import com.cyvanix.sinograin.ui.fragment.SlideRecyclerView;
import com.cyvanix.sinograin.util.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordActivity extends BaseActivity<StudyRecordPresenter> {

    private SlideRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private int page = 1;
    MyCollectAdapter adapter;
    /**
     * Backing list shared with the adapter and changed in place, so the adapter sees each change
     * after notifyDataSetChanged.
     */
    private List<MyCollectData> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.cyvanix.sinograin.R.layout.activity_study_record;
    }

    @Override
    public void getNetData() {
        getP().loadStudyRecords(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), page);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("学习记录");
        // These views are looked up by id here rather than through a binding, so the layout must
        // contain these ids with these types.
        recyclerView = findViewById(com.cyvanix.sinograin.R.id.recyclerList);
        refreshLayout = findViewById(com.cyvanix.sinograin.R.id.refreshLayout);
        refreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Refresh and load-more call the presenter with the same arguments getNetData
                // uses, after setting page to 1 or advancing it.
                getP().loadStudyRecords(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getP().loadStudyRecords(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), page);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);

        adapter = new MyCollectAdapter(this, records, com.cyvanix.sinograin.R.layout.item_my_collect);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick
                    (RecyclerView.Adapter holder, View view, int position) {
                    // The course id is turned into a String here and parsed back to an int in
                    // openCourseDetail.
                    String cid = String.valueOf(records.get(position).getId());
                    String courseImg = records.get(position).getImage();
                    openCourseDetail(cid, courseImg);
            }
        });
        recyclerView.setAdapter(adapter);

        // A separate listener handles the swipe menu's delete action and passes the row position
        // on to the confirmation dialog.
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
        // Every return to the screen resets to page 1 and fetches again, replacing whatever pages
        // were loaded before.
        page = 1;
        getNetData();
    }

    public void showRecords(List<MyCollectData> list) {
        // Page 1 clears the list and then fills it, and later pages append; each branch ends its
        // own animation, refresh after 1000 ms and load-more after 500 ms.
        if (page == 1) {
            refreshLayout.finishRefresh(1000);
            this.records.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }

        this.records.addAll(list);
        if (!ListUtils.isNotEmpty(records)) {
            showNothing();
        } else {
            hideNothing();
        }
        adapter.notifyDataSetChanged();
        if (records != null) {
            records.size();
        }
    }

    @Override
    public StudyRecordPresenter newP() {
        return new StudyRecordPresenter();
    }

    private void openCourseDetail(String cid, String courseImg) {
        cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        navigator.to(CourseDetailActivity.class);
        navigator.putInt("cid", Integer.valueOf(cid).intValue());
        navigator.putString("courseImg", courseImg);
        navigator.launch();
    }

    /**
     * Row chosen for deletion, kept on the activity so the dialog's confirm handler reads the most
     * recent choice.
     */
    int position;

    private void confirmDelete(View view, int position) {
        this.position = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该条学习记录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Skips the request if the stored position is no longer inside the list, for
                // example after a refresh shrank it while the dialog was open.
                if (StudyRecordActivity.this.position >= records.size()) {
                    return;
                }

                // Both the row position and the record's id go to the presenter; removeRecord
                // takes the same pair to drop the row from the list.
                getP().deleteCourse(StudyRecordActivity.this.position, records.get(StudyRecordActivity.this.position).getId().intValue());
                // The swipe menu closes right after the request is sent, before any result
                // arrives.
                recyclerView.closeMenu();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * Removes the row by position, so the position must still point at the deleted record when
     * this runs; later rows shift up by one and the whole list is redrawn.
     */
    public void removeRecord(int position, int id) {
        records.remove(position);
        adapter.notifyDataSetChanged();
    }
}
