/*
 * Binds the avatar screen. The header image is assigned to the activity's field and calls
 * onSelectImage when tapped, while the submit button is not kept in a field and only forwards
 * clicks to onSubmit. Lookups throw if an id is missing, and the debouncing listeners ignore a
 * second click in the same frame.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class SelectUserHeadActivity_ViewBinding implements Unbinder {
  public SelectUserHeadActivity_ViewBinding(final SelectUserHeadActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.imgHeader, "field 'imgHeader' and method 'onSelectImage'");
    target.imgHeader = Utils.castView(view, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImage(p0);
      }
    });
    // The description names only the method, since this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
