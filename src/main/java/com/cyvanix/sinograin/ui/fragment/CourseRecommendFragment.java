/*
 * Lists recommended courses in pages of 15 and opens a course's detail screen when one is tapped.
 * initData builds the adapter over dataList, wires load-more to raise pageIndex and request the
 * next page, and requests page 1. refreshData resets to page 1 with an empty list. Results arrive
 * through appendData, which extends the list and sets the adapter's load-more state.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseRecommendAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.model.CourseRecommendData;
import com.cyvanix.sinograin.presenter.CourseRecommendPresenter;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseRecommendFragment extends BaseStateFragment<CourseRecommendPresenter> {
    RecyclerView rvMaxHotItem;

    CourseRecommendAdapter adapter;
    int pageIndex = 1;
    List<CourseRecommendData> dataList = new ArrayList<CourseRecommendData>();

    public static CourseRecommendFragment newInstance() {
        return new CourseRecommendFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMaxHotItem.setLayoutManager(layoutManager);
        adapter = new CourseRecommendAdapter(R.layout.course_list_item, dataList);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raising the page first means the first load-more calls loadRecommendCourses(2,
                // 15).
                pageIndex += 1;
                reload();
            }
        }, rvMaxHotItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Reads from dataList at the tapped position, relying on the adapter showing that
                // same list.
                String courseId = String.valueOf(dataList.get(position).getId());
                String image = dataList.get(position).getImage();

                // The detail screen receives the course id as an int under "cid" and the image
                // under "courseImg"; these keys must match what CourseDetailActivity reads.
                Router aciBuilder = Router.newIntent(context);
                aciBuilder.to(CourseDetailActivity.class);
                aciBuilder.putInt("cid", Integer.valueOf(courseId).intValue());
                aciBuilder.putString("courseImg", image);
                aciBuilder.launch();
            }
        });
        rvMaxHotItem.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        getP().loadRecommendCourses(pageIndex, 15);
    }


    public void refreshData() {
        pageIndex = 1;
        dataList.clear();
        // The null check covers a call before initData has created the adapter; the list is
        // cleared first so the page-1 result is not appended to old rows.
        if (null != adapter) adapter.notifyDataSetChanged();
        reload();
    }

    /**
     * list must not be null. An empty batch redraws and takes the loadMoreEnd() branch, and an empty total
     * hides content.
     */
    public void appendData(List<CourseRecommendData> list) {
        dataList.addAll(list);
        if (!ListUtils.isEmpty(dataList)) {
            showContent();
        } else {
            hideContent();
        }
        if (!ListUtils.isEmpty(list)) {
            // loadMoreComplete re-arms load-more for the next page, while loadMoreEnd marks the
            // end so no more page requests fire.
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
    public CourseRecommendPresenter newP() {
        return new CourseRecommendPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_recommend;
    }

}
