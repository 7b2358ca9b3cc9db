/*
 * Wires a registration screen's views to the given activity's fields. Each view is looked up by id
 * in the source view, cast to its field type and assigned. The back icon and the confirm button
 * also get click listeners that forward to the activity's single onClick handler. Every lookup
 * runs once in the constructor, so the layout must already be inflated into source.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    View view;
    // A required lookup throws an exception whose message includes this description if the id is
    // absent, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'ivRegisterBack' and method 'onClick'");
    target.ivRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'ivRegisterBack'", ImageView.class);
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRegisterUser = Utils.findRequiredViewAsType(source, R.id.et_register_user, "field 'etRegisterUser'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.rlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rl_register_password, "field 'rlRegisterPassword'", RelativeLayout.class);
    target.etRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_register_password_confirm, "field 'etRegisterPasswordConfirm'", EditText.class);
    target.rlRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.rl_register_password_confirm, "field 'rlRegisterPasswordConfirm'", RelativeLayout.class);
    // The confirm button shares onClick with the back icon, so the handler must tell the two apart
    // by the clicked view.
    view = Utils.findRequiredView(source, R.id.qmrb_register_confirm, "field 'qmrbRegisterConfirm' and method 'onClick'");
    target.qmrbRegisterConfirm = Utils.castView(view, R.id.qmrb_register_confirm, "field 'qmrbRegisterConfirm'", QMUIRoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
