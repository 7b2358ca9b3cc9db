/*
 * Assigns the layout's SwipeRecyclerView with id down_in_rv to MyDownIngFragment.down_in_rv, using
 * Utils.findRequiredViewAsType on the root view passed to the constructor. unbind does nothing to
 * the field.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyDownIngFragment_ViewBinding implements Unbinder {
  public MyDownIngFragment_ViewBinding(MyDownIngFragment target, View source) {
    target.down_in_rv = Utils.findRequiredViewAsType(source, R.id.down_in_rv, "field 'down_in_rv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
