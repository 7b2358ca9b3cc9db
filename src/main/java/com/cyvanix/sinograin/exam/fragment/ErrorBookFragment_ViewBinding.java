/*
 * Butter Knife binder that finds each required view by id in the inflated layout and assigns it to
 * the matching package-private field of ErrorBookFragment. A missing id or the wrong view type
 * makes findRequiredViewAsType throw, using the field name given in the message.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;

public class ErrorBookFragment_ViewBinding implements Unbinder {
  public ErrorBookFragment_ViewBinding(ErrorBookFragment errorBookFragment, View view) {
    errorBookFragment.tv_type = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    errorBookFragment.tv_nowNum = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_nowNum, "field 'tv_nowNum'", TextView.class);
    errorBookFragment.tv_totalNum = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    errorBookFragment.tv_title = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    errorBookFragment.rv_chose = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_chose, "field 'rv_chose'", RecyclerView.class);
    errorBookFragment.btn_more = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btn_more, "field 'btn_more'", Button.class);
    // The field l_layout is filled from the layout id mainLayout, not from an id of the same name.
    errorBookFragment.l_layout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'l_layout'", LinearLayout.class);
  }

  /**
   * The empty body leaves every bound field set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
