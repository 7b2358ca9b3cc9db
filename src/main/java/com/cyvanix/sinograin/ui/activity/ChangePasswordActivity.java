/*
 * Lets the user change their password. The submit click checks the three fields in order, sends a
 * ModifyPasswordRequest through the presenter and shows a loading dialog. Cancelling the dialog
 * hands the returned Disposable to AppDialogs.DisposeOnCancelListener. The presenter's outcome
 * arrives through changeSuccess or closeDialog, and both dismiss the dialog.
 */
package com.cyvanix.sinograin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.request.ModifyPasswordRequest;
import com.cyvanix.sinograin.presenter.ChangePasswordPresenter;
import com.cyvanix.sinograin.util.AppDialogs;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> {
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmInput;
    Button submitButton;

    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;

    /**
     * The screen loads nothing when it opens.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("修改密码");
        oldPasswordInput = findViewById(R.id.et_old_password);
        newPasswordInput = findViewById(R.id.et_new_password);
        confirmInput = findViewById(R.id.et_confirm);
        submitButton = findViewById(R.id.btn_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = oldPasswordInput.getText().toString();
                String newPassword = newPasswordInput.getText().toString();
                String confirm = confirmInput.getText().toString();
                // Checks stop at the first failure, with one toast each. Only emptiness and
                // equality are tested, with no trimming, so spaces count as characters.
                if (oldPassword.isEmpty()) {
                    ToastUtils.showToast("原密码不能为空哦！");
                    return;
                }
                if (newPassword.isEmpty()) {
                    ToastUtils.showToast("新密码不能为空哦！");
                    return;
                }
                if (confirm.isEmpty()) {
                    ToastUtils.showToast("请确认密码！");
                    return;
                }
                if (!confirm.equals(newPassword)) {
                    ToastUtils.showToast("两次输入密码不一致！");
                    return;
                }
                // The presenter returns the request's Disposable, which the dialog's cancel
                // listener receives.
                Disposable request = getP().changePassword(new ModifyPasswordRequest(oldPassword, newPassword));
                showLoadingDialog(request);
            }
        });
    }

    @Override
    public ChangePasswordPresenter newP() {
        return new ChangePasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }


    private void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showLoadingDialog(Disposable disposable) {
        Dialog dialog = loadingDialog;
        // An earlier dialog that is still showing is dismissed first, so at most one is open and
        // loadingDialog always refers to the current one.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = AppDialogs.showLoadingDialog(context);
        loadingDialog.setOnCancelListener(new AppDialogs.DisposeOnCancelListener(disposable));
    }


    public void changeSuccess() {
        dismissLoadingDialog();
        toast("修改成功");
        // The screen closes 300 ms after the toast, through the handler from getLifeHandler.
        getLifeHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    public void closeDialog() {
        dismissLoadingDialog();
    }
}
