/*
 * Binds knowledge-tree rows: the node's name, plus a subtitle that lists the names of its
 * children.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.KnowledgeHierarchyData;

import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeHierarchyData, BaseViewHolder> {

    public KnowledgeAdapter(int layoutResId, List<KnowledgeHierarchyData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KnowledgeHierarchyData item) {
        baseViewHolder.setText(R.id.course_like_text, item.getName());
        List<KnowledgeHierarchyData> datas = item.getChildren();
        StringBuffer sb = new StringBuffer();
        // Each child name is followed by three spaces, so children "A" and "B" give "A   B   "
        // with a trailing gap. An empty child list gives an empty subtitle.
        for (KnowledgeHierarchyData data : datas) {
            sb.append(data.getName() + "   ");
        }
        baseViewHolder.setText(R.id.course_like_subtext, sb.toString());
    }
}
