/*
 * Binds the five views MyDownCompleteListActivity uses by id from the inflated layout: the back
 * button, the title, the two storage size labels and the swipe list. It writes straight into the
 * activity's package-private fields, so renaming those fields or making them private breaks this
 * binding.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyDownCompleteListActivity_ViewBinding implements Unbinder {

  /**
   * Each lookup throws, naming the quoted field, if the id is missing from the layout or the view
   * there has another type.
   */
  public MyDownCompleteListActivity_ViewBinding(MyDownCompleteListActivity target, View source) {
     target.down_complete_back_iv = Utils.findRequiredViewAsType(source, R.id.down_complete_back_iv, "field 'down_complete_back_iv'", ImageView.class);
     target.down_complete_title_tv = Utils.findRequiredViewAsType(source, R.id.down_complete_title_tv, "field 'down_complete_title_tv'", TextView.class);
     target.complete_list_used_size_tv = Utils.findRequiredViewAsType(source, R.id.complete_list_used_size_tv, "field 'complete_list_used_size_tv'", TextView.class);
     target.complete_list_residue_size_tv = Utils.findRequiredViewAsType(source, R.id.complete_list_residue_size_tv, "field 'complete_list_residue_size_tv'", TextView.class);
     target.down_complete_list_rv = Utils.findRequiredViewAsType(source, R.id.down_complete_list_rv, "field 'down_complete_list_rv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
  }

}
