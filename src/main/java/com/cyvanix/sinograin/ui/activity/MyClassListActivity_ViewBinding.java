/*
 * Binds the two views MyClassListActivity needs by id from the inflated layout and writes them
 * straight into its package-private fields, so those fields cannot be made private.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class MyClassListActivity_ViewBinding implements Unbinder {

  /**
   * findRequiredViewAsType throws, naming the quoted field, if a view is missing or has another
   * type.
   */
  public MyClassListActivity_ViewBinding(MyClassListActivity target, View source) {
     target.my_class_list_root_ll = Utils.findRequiredViewAsType(source, R.id.my_class_list_root_ll, "field 'my_class_list_root_ll'", LinearLayout.class);
     target.my_class_list_conversation_layout = Utils.findRequiredViewAsType(source, R.id.my_class_list_conversation_layout, "field 'my_class_list_conversation_layout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
  }

}
