/*
 * Binds CourseDetailActivity's views and click handlers. It looks up twelve views by ID under the
 * given root and assigns them to the activity's fields, then attaches three click listeners that
 * call likeCourse, collection and chat. Each lookup throws if its view is missing, or for the
 * typed ones if the type differs.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_project, "field 'vpProject'", ViewPager.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    // findRequiredView without a type gives a plain View, as for imgLike and imgCollection.
    target.vwSpace = Utils.findRequiredView(source, R.id.vw_space, "field 'vwSpace'");
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.reContainer = Utils.findRequiredViewAsType(source, R.id.re_container, "field 'reContainer'", FrameLayout.class);
    target.imgLike = Utils.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgCollection = Utils.findRequiredView(source, R.id.img_collection, "field 'imgCollection'");
    target.lineRoot = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'lineRoot'", LinearLayout.class);
    target.line_down = Utils.findRequiredViewAsType(source, R.id.line_down, "field 'line_down'", ConstraintLayout.class);
    target.course_detail_bottom_down_num_tv = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_down_num_tv, "field 'course_detail_bottom_down_num_tv'", UnreadCountTextView.class);
    // One local is reused for each clickable view; the like and collection clicks go to
    // iv_project_like and iv_collection, not to the img_like and img_collection views bound above.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_project_like, "method 'likeCourse'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the main thread
    // handles its next message, shared across all such listeners, so double taps do not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "method 'collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_chat, "method 'chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
