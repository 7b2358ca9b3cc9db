/*
 * Lists the latest courses three at a time with endless scrolling. initData sets up the adapter
 * over dataList and requests page 1. Each load-more raises pageIndex and requests again, and
 * refreshData starts over from page 1 with an empty list. Loaded pages come back through
 * appendData, which grows the list and tells the adapter whether more pages may follow.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseLatestAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.model.CourseLatestData;
import com.cyvanix.sinograin.presenter.CourseLatestPresenter;
import com.cyvanix.sinograin.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseLatestFragment extends BaseStateFragment<CourseLatestPresenter> {
    RecyclerView rvMaxHotItem;

    CourseLatestAdapter adapter;
    int pageIndex = 1;
    List<CourseLatestData> dataList = new ArrayList<>();

    public static CourseLatestFragment newInstance() {
        return new CourseLatestFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMaxHotItem.setLayoutManager(layoutManager);
        adapter = new CourseLatestAdapter(R.layout.item_course_latest, dataList, context);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, so the first load-more calls
                // loadCourses(2, 3).
                pageIndex += 1;
                reload();
            }
        }, rvMaxHotItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvMaxHotItem.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        getP().loadCourses(pageIndex, 3);
    }

    public void refreshData() {
        pageIndex = 1;
        dataList.clear();
        // The adapter may not exist yet if this runs before initData.
        if (null != adapter) adapter.notifyDataSetChanged();
        reload();
    }

    public void appendData(List<CourseLatestData> list) {
        // The content view follows the total list, while load-more state follows this batch. A
        // batch with rows calls loadMoreComplete so scrolling can fetch again; an empty batch
        // calls loadMoreEnd to stop further requests.
        dataList.addAll(list);
        if (!ListUtils.isEmpty(dataList)) {
            showContent();
        } else {
            hideContent();
        }
        if (!ListUtils.isEmpty(list)) {
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_latest;
    }

    @Override
    public CourseLatestPresenter newP() {
        return new CourseLatestPresenter();
    }

}
