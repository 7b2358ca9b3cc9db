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

public class CourseLatestAdapter extends com.chad.library.a.a.b_2<CourseLatestData, com.chad.library.a.a.c_2> {

    Activity activity;

    public CourseLatestAdapter(int resLayoutId, List<CourseLatestData> data, Activity activity) {
        super(resLayoutId, data);
        this.activity = activity;
    }

    @Override
    protected void a(com.chad.library.a.a.c_2 helper, CourseLatestData item) {

        if (item.getDay() != null) {
            helper.a(R.id.tv_new_couse_time, item.getDay());
        }

        // Each day row builds a nested vertical list of that day's courses. Nested scrolling is
        // off so the outer list does the scrolling.
        if (item.getDetails() != null) {
            RecyclerView rv_new_course = helper.b(R.id.rv_new_course);
            final List<CourseRecommendData> details=item.getDetails();
            // A new layout manager and adapter are created on every bind of the day row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_new_course.setLayoutManager(layoutManager);

            com.chad.library.a.a.b_2 baseQuickAdapter = new CourseRecommendAdapter(R.layout.course_list_item, details);
            baseQuickAdapter.c(true);
            baseQuickAdapter.setOnItemClickListener( new com.chad.library.a.a.b_2.h_2() {
                @Override
                public void a(com.chad.library.a.a.b_2 baseQuickAdapter, View view, int position) {
                    // The id is turned into a String and back into an int. An id whose text is not
                    // an integer throws NumberFormatException.
                    String courseId=String.valueOf(details.get(position).getId());
                    //课程封面，传递到课程详情图片用
                    String courseImg=details.get(position).getImage();
                    // Opens course detail, passing the course id as cid and the cover image as
                    // courseImg.
                    cn.droidlover.xdroidmvp.j.a_2 router = cn.droidlover.xdroidmvp.j.a_2.a(activity);
                    router.a(CourseDetailActivity.class);
                    router.a("cid",Integer.valueOf(courseId).intValue());
                    router.a("courseImg",courseImg);
                    router.a();
                }
            });
            rv_new_course.setAdapter(baseQuickAdapter);
            rv_new_course.setNestedScrollingEnabled(false);
        }
    }
}
