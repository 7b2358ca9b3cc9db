package com.cyvanix.sinograin.exam.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the fragment's view fields by id. Each lookup throws if the view is missing or has
 * another type, so the layout must contain all seven views.
 */
public class PracticeFragment_ViewBinding implements Unbinder {
    public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
        target.tv_type = Utils.findRequiredViewAsType(source, 2131296632, "field 'tv_type'", TextView.class);
        target.tv_nowNum = Utils.findRequiredViewAsType(source, 2131296629, "field 'tv_nowNum'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, 2131296633, "field 'tv_totalNum'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, 2131296631, "field 'tv_title'", TextView.class);
        target.rv_chose = Utils.findRequiredViewAsType(source, 2131296628, "field 'rv_chose'", RecyclerView.class);
        target.btn_more = Utils.findRequiredViewAsType(source, 2131296452, "field 'btn_more'", Button.class);
        target.l_layout = Utils.findRequiredViewAsType(source, 2131296982, "field 'l_layout'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the fragment keeps its view references after unbinding.
     */
    public void unbind() {

    }
}
