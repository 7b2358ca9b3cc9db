/*
 * A screen with no presenter and no network loading that shows its layout and sets the top bar's
 * title to an empty string.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;

public class FavorateActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_favorate;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("");

    }

    @Override
    public void getNetData() {

    }
}
