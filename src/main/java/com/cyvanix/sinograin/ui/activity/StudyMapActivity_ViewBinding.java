/*
 * Binds the course grid and its refresh container from the inflated layout into the activity's
 * fields; the constructor throws if either id is missing or has another type. unbind() clears both
 * fields and throws on a second call, since it nulls its own target first.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StudyMapActivity_ViewBinding implements Unbinder {
    private StudyMapActivity target;

    public StudyMapActivity_ViewBinding(StudyMapActivity target, View source) {
        this.target = target;
        target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rvProjectItem, "field 'rvProjectItem'", RecyclerView.class);
        target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refreshProjectItem, "field 'refreshProjectItem'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StudyMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProjectItem = null;
        target.refreshProjectItem = null;
    }
}
