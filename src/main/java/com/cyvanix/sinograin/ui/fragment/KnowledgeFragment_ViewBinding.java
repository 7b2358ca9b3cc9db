/*
 * Fills KnowledgeFragment's list and refresh-layout fields from the inflated view by id. Each
 * lookup is required, so a missing id or a view not of the given class throws during construction.
 * The refresh layout is checked against the SmartRefreshLayout class from the smartrefresh
 * package.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
    }

    public KnowledgeFragment_ViewBinding(KnowledgeFragment t, View source) {
        t.rvFragKnowledge = Utils.findRequiredViewAsType(source, R.id.rv_frag_knowledge, "field 'rvFragKnowledge'", RecyclerView.class);
        t.refreshKnowledge = Utils.findRequiredViewAsType(source, R.id.refresh_knowledge, "field 'refreshKnowledge'", SmartRefreshLayout.class);
    }
}
