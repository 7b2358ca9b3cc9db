/*
 * Last step of password recovery. It takes the codeCheck value from the intent, checks the typed
 * password's length and hands both to the presenter's resetPassword. onPasswordResetSuccess shows
 * a toast and closes the screen.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.ForgetNewPasswordPresenter;
import com.cyvanix.sinograin.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetNewPasswordActivity extends BaseActivity<ForgetNewPasswordPresenter> {

    QMUIRoundButton submitButton;
    ImageView clearButton;
    EditText passwordInput;

    /**
     * Comes from ForgetCodeActivity's onCheckResult extra; it is null if the screen is opened
     * without that extra.
     */
    String codeCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_new_password;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("找回密码");

        submitButton = findViewById(R.id.qmrb_next);
        clearButton = findViewById(R.id.clear_phonenumber);
        passwordInput = findViewById(R.id.et_phonenumber);
        passwordInput.setText("");

        codeCheck = getIntent().getStringExtra("codeCheck");


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pwd = passwordInput.getText().toString();
                // Accepts lengths 6 through 18: 5 fails the first test and 19 fails the second.
                // Any other length only shows a toast, and nothing is sent.
                if (pwd.length() > 5 && pwd.length() < 19) {
                    getP().resetPassword(codeCheck, pwd);
                } else {
                    ToastUtils.showToast("请输入6-18位字符!");
                }

            }
        });

        // Clears only the typed password; codeCheck is kept for the next submit.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
            }
        });

    }

    @Override
    public ForgetNewPasswordPresenter newP() {
        return new ForgetNewPasswordPresenter();
    }

    public void onPasswordResetSuccess() {
        ToastUtils.showToast("密码修改成功，请重新登录！");
        finish();
    }

}
