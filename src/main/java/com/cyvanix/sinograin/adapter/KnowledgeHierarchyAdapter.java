package com.cyvanix.sinograin.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.KnowledgeHierarchyData;

import java.util.List;

public class KnowledgeHierarchyAdapter extends b_2<KnowledgeHierarchyData, c_2> {

    public KnowledgeHierarchyAdapter(int layoutResId, List<KnowledgeHierarchyData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(c_2 helper, KnowledgeHierarchyData item) {
        helper.a(R.id.tv_title, item.getName());
        // children must not be null, because the for-each would throw NullPointerException. An
        // empty list gives an empty chapter string.
        List<KnowledgeHierarchyData> children = item.getChildren();
        StringBuffer stringBuffer = new StringBuffer();
        for (KnowledgeHierarchyData data : children) {
            // Every name gets three trailing spaces, so "A" and "B" give "A   B   ".
            stringBuffer.append(data.getName() + "   ");
        }
        helper.a(R.id.chapter, stringBuffer.toString());
    }
}
