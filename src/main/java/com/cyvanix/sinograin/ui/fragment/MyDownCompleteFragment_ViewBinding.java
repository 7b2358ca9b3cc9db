/*
 * Assigns the layout's SwipeRecyclerView with id down_complete_rv to
 * MyDownCompleteFragment.down_complete_rv, using Utils.findRequiredViewAsType on the given root
 * view. unbind leaves the field untouched.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyDownCompleteFragment_ViewBinding implements Unbinder {
  public MyDownCompleteFragment_ViewBinding(MyDownCompleteFragment target, View source) {
    target.down_complete_rv = Utils.findRequiredViewAsType(source, R.id.down_complete_rv, "field 'down_complete_rv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
