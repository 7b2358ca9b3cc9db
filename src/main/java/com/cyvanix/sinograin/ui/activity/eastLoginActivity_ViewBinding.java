/*
 * Binds the login screen's seven views by id, casting each one and failing at once if a view is
 * missing or has the wrong type. The clear icon, the login button and the eye icon send taps to
 * onClick through debouncing listeners. Both text fields send focus changes to OnFocusChange.
 * toFrogetPassword and screat are only bound here; their listeners are set in onCreate.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvanix.sinograin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class eastLoginActivity_ViewBinding implements Unbinder {
  public eastLoginActivity_ViewBinding(eastLoginActivity target, View source) {

    View view;
    // Views that also get a listener use findRequiredView, then castView, because the plain View
    // is needed to attach it. Views without a listener go through findRequiredViewAsType in one
    // step.
    view = Utils.findRequiredView(source, R.id.imgCleanun, "field 'imgCleanun' and method 'onClick'");
    target.imgCleanun = Utils.castView(view, R.id.imgCleanun, "field 'imgCleanun'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.etUserName, "field 'etUserName' and method 'OnFocusChange'");
    target.etUserName = Utils.castView(view, R.id.etUserName, "field 'etUserName'", EditText.class);
    // Focus listeners are not debounced, so every focus gain and loss reaches OnFocusChange.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        target.OnFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etUserPasswd, "field 'etUserPasswd' and method 'OnFocusChange'");
    target.etUserPasswd = Utils.castView(view, R.id.etUserPasswd, "field 'etUserPasswd'", EditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        target.OnFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmrbLogin, "field 'qmrbLogin' and method 'onClick'");
    target.qmrbLogin = Utils.castView(view, R.id.qmrbLogin, "field 'qmrbLogin'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.toFrogetPassword = Utils.findRequiredViewAsType(source, R.id.toFrogetPassword, "field 'toFrogetPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSwithPswd, "field 'imgSwithPswd' and method 'onClick'");
    target.imgSwithPswd = Utils.castView(view, R.id.imgSwithPswd, "field 'imgSwithPswd'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.screat = Utils.findRequiredViewAsType(source, R.id.screat, "field 'screat'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
