/*
 * Binds a list of day groups; each row shows its day label and a nested vertical list of that
 * day's courses drawn by CourseRecommendAdapter. Tapping a course in a nested list opens the
 * course detail screen with the course id and cover image.
 */
package com.cyvanix.sinograin.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CourseLatestData;
import com.cyvanix.sinograin.model.CourseRecommendData;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;

import java.util.List;

public class CourseLatestAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CourseLatestData, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Serves as the context for the nested layout managers and as the launching context for the
     * detail screen.
     */
    Activity activity;

    public CourseLatestAdapter(int resLayoutId, List<CourseLatestData> data, Activity activity) {
        super(resLayoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, CourseLatestData item) {

        if (item.getDay() != null) {
            helper.setText(R.id.tv_new_couse_time, item.getDay());
        }

        // The nested list is set up only when the group has details; a new layout manager and a
        // new adapter are created on every bind.
        if (item.getDetails() != null) {
            RecyclerView rv_new_course = helper.getView(R.id.rv_new_course);
            final List<CourseRecommendData> details=item.getDetails();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_new_course.setLayoutManager(layoutManager);

            com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter = new CourseRecommendAdapter(R.layout.course_list_item, details);
            baseQuickAdapter.setEnableLoadMore(true);
            baseQuickAdapter.setOnItemClickListener( new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The id is turned into a String and parsed back to an int for the "cid"
                    // extra, so 42 becomes "42" and then 42.
                    String courseId=String.valueOf(details.get(position).getId());
                    //课程封面，传递到课程详情图片用
                    String courseImg=details.get(position).getImage();
                    cn.droidlover.xdroidmvp.router.Router router = cn.droidlover.xdroidmvp.router.Router.newIntent(activity);
                    router.to(CourseDetailActivity.class);
                    router.putInt("cid",Integer.valueOf(courseId).intValue());
                    router.putString("courseImg",courseImg);
                    router.launch();
                }
            });
            rv_new_course.setAdapter(baseQuickAdapter);
            // Nested scrolling is turned off so the inner list moves with the outer one instead of
            // handling flings on its own.
            rv_new_course.setNestedScrollingEnabled(false);
        }
    }
}
