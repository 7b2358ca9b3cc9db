/*
 * Assigns the intro fragment's web container by view id; the required lookup throws if the view is
 * missing or not a FrameLayout.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class CDIntrodFragment_ViewBinding implements Unbinder {
  public CDIntrodFragment_ViewBinding(CDIntrodFragment target, View source) {
    target.frWebContainer = Utils.findRequiredViewAsType(source, R.id.fr_web_container, "field 'frWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
