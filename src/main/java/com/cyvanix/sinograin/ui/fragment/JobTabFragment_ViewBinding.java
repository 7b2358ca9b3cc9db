/*
 * Binds JobTabFragment's list and refresh container from its inflated layout. Both lookups are
 * required, so a missing id or a wrong view type throws while binding.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JobTabFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
    }

    public JobTabFragment_ViewBinding(JobTabFragment t, View source) {
        t.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
        t.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
    }
}
