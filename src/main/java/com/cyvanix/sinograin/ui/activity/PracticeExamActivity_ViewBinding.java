/*
 * Binds the list view and its refresh layout, by id, into the target activity's fields.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PracticeExamActivity_ViewBinding implements Unbinder {
    public PracticeExamActivity_ViewBinding(PracticeExamActivity target, View source) {
        // A required lookup throws if the shared layout lacks either id or the view has the wrong
        // type, so a missing view surfaces at bind time.
        target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
        target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
