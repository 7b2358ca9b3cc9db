/*
 * Sets the recommend fragment's list view from its view id; the required lookup throws if the view
 * is missing or not a RecyclerView.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class CourseRecommendFragment_ViewBinding implements Unbinder {
  public CourseRecommendFragment_ViewBinding(CourseRecommendFragment target, View source) {
    target.rvMaxHotItem = Utils.findRequiredViewAsType(source, R.id.rv_max_hot_item, "field 'rvMaxHotItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
