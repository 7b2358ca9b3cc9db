/*
 * Runs the username-and-password login screen. onCreate unbinds any push account and wires the
 * text watchers, the forgot-password and privacy links, and the soft keyboard. Taps arrive in
 * onClick, whose login branch shows a loading dialog and passes the credentials to getP().
 * onLoginSuccess saves the session, binds push to the username, seeds the unread count and posts a
 * LoginEvent. It then either opens the main screen or just finishes. updateLoginButton enables
 * login only while both fields hold text.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.chat.StringUtil;
import com.cyvanix.sinograin.event.LoginEvent;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.presenter.LoginPresenter;
import com.cyvanix.sinograin.session.MessageBadgeManager;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.util.AppDialogs;
import com.cyvanix.sinograin.util.AppManager;
import com.cyvanix.sinograin.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class eastLoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher {

  /**
   * Starts false, meaning the password is hidden; onClick picks the icon and transformation from
   * the old value and then flips it.
   */
  private boolean passwordVisible = false;

  private com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;
  ImageView imgCleanun;
  EditText etUserName;
  EditText etUserPasswd;
  Button qmrbLogin;
  TextView toFrogetPassword;
  ImageView imgSwithPswd;
  TextView screat;

  //初始化光标位置
  private void moveCursorToEnd() {
    // When both checks pass, the caret goes to index length, e.g. 6 for a six-character password.
    if (etUserPasswd.getText() != null && etUserPasswd.getText().toString() != null) {
      etUserPasswd.setSelection(etUserPasswd.getText().toString().length());
    }
  }

  /**
   * Receives focus changes from both fields: the clear icon shows only while the username field
   * has focus and holds text, and it hides whenever the password field gains focus.
   */
  public void OnFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
      case R.id.etUserName:
        if (hasFocus) {
          if (etUserName.getText().toString().length() > 0) {
            imgCleanun.setVisibility(View.VISIBLE);
          } else {
            imgCleanun.setVisibility(View.INVISIBLE);
          }
        } else {
          imgCleanun.setVisibility(View.INVISIBLE);
        }
        break;
      case R.id.etUserPasswd:
        if (hasFocus) {
          imgCleanun.setVisibility(View.INVISIBLE);
        }
        break;
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_east_login;
  }

  @Override public void initData(Bundle savedInstanceState) {

  }

  @Override public void afterTextChanged(Editable s) {
    updateLoginButton();
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onBackPressedSupport() {
    super.onBackPressedSupport();
    AppManager.getInstance().exitApp();
  }

  /**
   * Receives taps on the clear icon, the eye icon and the login button; other view ids fall
   * through the switch untouched.
   */
  public void onClick(final View v) {

    switch (v.getId()) {
      case R.id.imgCleanun:
        etUserName.setText("");
        break;
      case R.id.imgSwithPswd:
        if (!passwordVisible) {
          imgSwithPswd.setImageResource(R.mipmap.pswd_eye_open);
          etUserPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          imgSwithPswd.setImageResource(R.mipmap.pswd_eye_shut);
          etUserPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordVisible = !passwordVisible;
        moveCursorToEnd();

        break;
      case R.id.qmrbLogin:
        String username = etUserName.getText().toString();
        String password = etUserPasswd.getText().toString();

        // Both fields must be non-empty; otherwise a short toast is shown and no request is made.
        if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
          // The dialog is created on the first attempt and shown again on later ones;
          // dismissLoadingDialog hides it.
          if (loadingDialog == null) {
            loadingDialog = AppDialogs.showLoadingDialog(context);
          } else {
            loadingDialog.show();
          }

          getP().login(username, password);
        } else {
          getvDelegate().toastShort("不能为空哦！！！");
        }
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);
    screat.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        navigator.to(WebStudyMapActivity.class);
        navigator.putString("artical_url", "http://portal.example/privacy/index.html");
        navigator.putBoolean("hideProgress", true);
        navigator.putBoolean("hidetoolBar", false);
        navigator.putBoolean("userLayoutLoading", true);
        navigator.putString("artical_title", "隐私政策");
        navigator.launch();
      }
    });

    // Detaches the push account each time this screen is created; onLoginSuccess binds the new
    // username later, and both callbacks ignore their results.
    PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
      @Override
      public void onSuccess(String s) {
      }

      @Override
      public void onFailed(String errorCode, String errorMsg) {
      }
    });

    // The username watcher updates the button and the clear icon together. The password field uses
    // this activity as its watcher, whose afterTextChanged only updates the button.
    etUserName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        updateLoginButton();

        String text = etUserName.getText().toString();
        imgCleanun.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
      }
    });
    etUserPasswd.addTextChangedListener(this);

    toFrogetPassword.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(eastLoginActivity.this, ForgetPasswordActivity.class));
      }
    });
    etUserName.setFocusable(true);
    etUserName.requestFocus();
    // Asks for the keyboard for the username field 500 ms later, on a Timer thread; each onCreate
    // makes a new Timer.
    new Timer().schedule(new TimerTask() {
      @Override
      public void run() {
        InputMethodManager inputManager = (InputMethodManager) etUserName.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etUserName, 0);
      }
    }, 500);
  }

  @Override public void getNetData() {

  }

  /**
   * On a down event that reaches the activity itself, hides the keyboard and clears focus;
   * returning true claims every event.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(etUserName.getWindowToken(), 0);
      View view = getCurrentFocus();
      if (view != null) {
        view.clearFocus();
      }
    }
    return true;
  }

  // 用户名和密码都不为空时启用登录按钮
  private void updateLoginButton() {
    if (etUserName.getText().toString().length() > 0 && etUserPasswd.getText().toString().length() > 0) {
      qmrbLogin.setEnabled(true);
    } else {
      qmrbLogin.setEnabled(false);
    }
  }



  //=================================登录相关接口=====================

  public void onLoginSuccess(LoginData data) {
    MessageBadgeManager.getInstance().startPolling();
    UserSession.getInstance().saveLoginData(data);

    PushServiceFactory.getCloudPushService().bindAccount(data.getUsername(), new CommonCallback() {
      @Override
      public void onSuccess(String s) {
      }

      @Override
      public void onFailed(String errorCode, String errorMsg) {
      }
    });

    // messageCount is parsed only when non-empty. For example, "3" sets the unread count to 3,
    // while a non-numeric string makes Integer.valueOf throw NumberFormatException.
    if (!StringUtils.isNullOrEmpty(data.getMessageCount())) {
      MessageBadgeManager.getInstance().getUnreadCount().setValue(Integer.valueOf(data.getMessageCount()));
    }
    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new LoginEvent(data));

    // Any noSkip extra, whatever its value, closes this screen without opening MainActivity.
    if (!getIntent().hasExtra("noSkip")) {
      cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
      navigator.to(com.cyvanix.sinograin.ui.activity.MainActivity.class);
      navigator.launch();
    }
    finish();
  }

  @Override public LoginPresenter newP() {
    return new LoginPresenter();
  }

  /**
   * Does nothing when no login attempt has created the dialog yet.
   */
  public void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
