/*
 * Binds LoginActivity's views to its fields and sends clicks on the back, login and register views
 * to target.onClick. Required-view lookups throw if a view id is missing from the layout or has
 * the wrong type, so a layout change must keep these ids.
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

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // One local is reused for each clickable view before its listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onClick'");
        target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
        // Debouncing drops repeated taps that arrive before the first click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Fields without click handlers are looked up and cast in one call.
        target.etLoginUser = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'etLoginUser'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
        target.rlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'rlLoginPassword'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.qmrb_login, "field 'qmrbLogin' and method 'onClick'");
        target.qmrbLogin = Utils.castView(view, R.id.qmrb_login, "field 'qmrbLogin'", QMUIRoundButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qmrb_register, "field 'qmrbRegister' and method 'onClick'");
        target.qmrbRegister = Utils.castView(view, R.id.qmrb_register, "field 'qmrbRegister'", QMUIRoundButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Unbinding does nothing here, so the target fields and click listeners stay set.
     */
    @Override
    public void unbind() {
    }
}
