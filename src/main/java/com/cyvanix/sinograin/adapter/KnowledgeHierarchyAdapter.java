/*
 * Binds a knowledge node row: the node's name as the title and its children's names joined into
 * one chapter line.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.KnowledgeHierarchyData;

import java.util.List;

public class KnowledgeHierarchyAdapter extends BaseQuickAdapter<KnowledgeHierarchyData, BaseViewHolder> {

    public KnowledgeHierarchyAdapter(int layoutResId, List<KnowledgeHierarchyData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeHierarchyData item) {
        helper.setText(R.id.tv_title, item.getName());
        List<KnowledgeHierarchyData> children = item.getChildren();
        StringBuffer stringBuffer = new StringBuffer();
        // Each name is followed by three spaces, so children "A" and "B" give "A   B   " with
        // trailing spaces. An empty list gives an empty line, and getChildren must not return null
        // or the loop throws.
        for (KnowledgeHierarchyData data : children) {
            stringBuffer.append(data.getName() + "   ");
        }
        helper.setText(R.id.chapter, stringBuffer.toString());
    }
}
