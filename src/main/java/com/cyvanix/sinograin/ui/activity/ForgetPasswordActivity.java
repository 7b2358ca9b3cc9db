/*
 * First step of password recovery. The user types a phone number, which goes to the presenter's
 * checkPhoneForReset only when it has exactly 11 characters. onCodeSent then reads the field again
 * and passes the number to ForgetCodeActivity under "phoneNumber". It also closes this screen, so
 * going back does not return to it.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.ForgetPasswordPresenter;
import com.cyvanix.sinograin.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> {
    QMUIRoundButton nextButton;
    ImageView clearButton;
    EditText phoneInput;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("找回密码");
        nextButton = findViewById(R.id.qmrb_next);
        clearButton = findViewById(R.id.clear_phonenumber);
        phoneInput = findViewById(R.id.et_phonenumber);
        phoneInput.setText("");

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = phoneInput.getText().toString();
                // Only the character count is tested, so any 11-character input reaches the
                // presenter whether or not it is all digits.
                if (phone.length() == 11) {
                    getP().checkPhoneForReset(phone);
                } else {
                    ToastUtils.showToast("请输入正确的手机号!");
                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

    }

    @Override
    public ForgetPasswordPresenter newP() {
        return new ForgetPasswordPresenter();
    }

    public void onCodeSent() {
        ToastUtils.showToast("验证码已发送!");
        // The number is read from the field again rather than kept from the tap, so the next
        // screen gets whatever the field holds when this callback runs.
        String phoneNumber = phoneInput.getText().toString();
        Intent intent = new Intent(this, ForgetCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
        finish();
    }
}
