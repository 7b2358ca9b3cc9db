/*
 * Looks up the home screen's views in an inflated layout and stores each one into a field of the
 * HomeFragment passed in, so the fragment can use them once construction returns. All the work
 * happens in the constructor. Nothing is kept on this object, and unbind leaves the fragment's
 * fields as they are.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xw.banner.Banner;

/**
 * Holds no fields of its own; its only effect is the assignments made in the constructor.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
    }

    /**
     * Every lookup here is required: Butterknife's findRequiredViewAsType throws if the id is not
     * found under source or the view is not of the given class, and the quoted field name goes
     * into that error message. So source must be the full home layout, and a layout change that
     * drops or retypes any of these ids makes binding fail at once instead of leaving a null
     * field.
     */
    public HomeFragment_ViewBinding(HomeFragment t, View source) {
        t.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        t.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", SlidingTabLayout.class);
        t.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_project, "field 'vpProject'", ViewPager.class);
        t.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        t.rvMytasks = Utils.findRequiredViewAsType(source, R.id.rv_my_tasks, "field 'rvMytasks'", RecyclerView.class);
        t.editText_dingding = Utils.findRequiredViewAsType(source, R.id.editText_dingding, "field 'editText_dingding'", TextView.class);
        t.btnHeadMsg = Utils.findRequiredViewAsType(source, R.id.btn_head_msg, "field 'btnHeadMsg'", ImageView.class);
        t.btn_goTOSet = Utils.findRequiredViewAsType(source, R.id.btn_goTOSet, "field 'btn_goTOSet'", Button.class);
        t.btnHomeMission = Utils.findRequiredViewAsType(source, R.id.btn_home_mission, "field 'btnHomeMission'", TextView.class);
        t.topicRecyclerView_course = Utils.findRequiredViewAsType(source, R.id.topicRecyclerView_course, "field 'topicRecyclerView_course'", RecyclerView.class);
        // These four indicator views use findRequiredView, which checks that the view is present
        // but not its type, so their fields receive plain View objects.
        t.mIndicatorLayoutKeyCategory_course = Utils.findRequiredView(source, R.id.indicatorLayoutKeyCategory_course, "field 'mIndicatorLayoutKeyCategory_course'");
        t.mIndicatorView_course = Utils.findRequiredView(source, R.id.indicatorView_course, "field 'mIndicatorView_course'");
        t.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicRecyclerView, "field 'topicRecyclerView'", RecyclerView.class);
        t.mIndicatorLayout = Utils.findRequiredView(source, R.id.indicatorLayout, "field 'mIndicatorLayout'");
        t.mIndicatorView = Utils.findRequiredView(source, R.id.indicatorView, "field 'mIndicatorView'");
        t.btnCourseMore = Utils.findRequiredViewAsType(source, R.id.btn_course_more, "field 'btnCourseMore'", ImageView.class);
        t.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        t.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        t.ll_bottom =Utils.findRequiredViewAsType(source,R.id.ll_bottom,"field 'll_bottom'",LinearLayout.class);
        t.iv_advertisement = Utils.findRequiredViewAsType(source,R.id.iv_advertisement,"field 'iv_advertisement'",ImageView.class);
    }
}
