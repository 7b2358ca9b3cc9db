package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cyvanix.sinograin.R;

public class CourseRecommendFragment_ViewBinding implements Unbinder {
  public CourseRecommendFragment_ViewBinding(CourseRecommendFragment target, View source) {
    // Fills the recycler that initData configures, so it must run first.
    target.rvMaxHotItem = c_2.b(source, R.id.rv_max_hot_item, "field 'rvMaxHotItem'", RecyclerView.class);
  }
}
