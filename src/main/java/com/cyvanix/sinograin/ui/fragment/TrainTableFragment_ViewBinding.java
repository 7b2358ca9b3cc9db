/*
 * Finds TrainTableFragment's refresh layout, RecyclerView and LinearLayout in the inflated view by
 * id and assigns them to its package-private fields. Each lookup is required:
 * findRequiredViewAsType throws when the id is missing or the view has another type.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;

public class TrainTableFragment_ViewBinding implements Unbinder {
    public TrainTableFragment_ViewBinding(TrainTableFragment target, View source) {
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.rv_train_table = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_train_table, "field 'rv_train_table'", RecyclerView.class);
        target.l_main = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.l_main, "field 'l_main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
