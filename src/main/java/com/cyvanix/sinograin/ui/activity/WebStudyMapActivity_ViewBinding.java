/*
 * Binds frWebContainer in a WebStudyMapActivity to the view with id fr_web_container. Binding
 * fails at once if that view is missing or is not a FrameLayout, and unbind releases nothing.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.cyvanix.sinograin.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebStudyMapActivity_ViewBinding implements Unbinder {
  public WebStudyMapActivity_ViewBinding(WebStudyMapActivity target, View view) {
    target.frWebContainer = Utils.findRequiredViewAsType(view, R.id.fr_web_container, "field 'frWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
