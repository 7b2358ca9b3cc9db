/*
 * Binds option rows with no answer styling. The option letter goes into tv_chose and its body into
 * tv_choseinfo, each parsed as HTML. Types 1 and 2 bind exactly the same way. Any other type binds
 * nothing, and a null text or subText leaves that view unchanged.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Build;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;

import java.util.List;

class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

    public OptionAdapter(int layoutResId, List<OptionItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionItem item) {
        // The type 1 and type 2 branches set the same two views with the same calls, so the type
        // only decides whether the row is bound at all.
        if (item.getType() == 1) {
            if (item.getText() != null) {
                // The compact-mode overload needs API 24 (N); earlier releases use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText()));
                }
            }

            if (item.getSubText() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText()));
                }
            }

        } else if (item.getType() == 2) {
            // The multiple-choice branch binds the letter exactly as the single-choice branch
            // above does.
            if (item.getText() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText()));
                }
            }
            if (item.getSubText() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText()));
                }
            }

        }
    }
}
