/*
 * Finds the fragment's views by id in the inflated layout and assigns them to its fields. Those
 * fields must stay non-private so that these assignments compile. Each lookup fails if the id is
 * absent or the view has a different type.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvanix.sinograin.R;

public class PracticeFragment_ViewBinding implements Unbinder {
    /**
     * Must run before PracticeFragment.initView, which uses tv_nowNum, tv_totalNum, rv_chose,
     * btn_more and l_layout.
     */
    public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'tv_type'", TextView.class);
        target.tv_nowNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'tv_nowNum'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.exan_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'tv_title'", TextView.class);
        target.rv_chose = Utils.findRequiredViewAsType(source, R.id.exam_chose, "field 'rv_chose'", RecyclerView.class);
        target.btn_more = Utils.findRequiredViewAsType(source, R.id.buttonToMore, "field 'btn_more'", Button.class);
        target.l_layout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'l_layout'", LinearLayout.class);
    }

    public void unbind() {

    }
}
