/*
 * Binds course tiles: the name, a collection count, a like count, and a cover image loaded from
 * the network with no loader options. The constructor passes only null to the superclass, so no
 * row layout id is set here. The constructor is protected.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CourseBean;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    protected CourseAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseBean item) {
        baseViewHolder.setText(R.id.tasklist_name, item.getName());
        // The counts are turned into strings by concatenation, so the text overload of setText is
        // called rather than a resource-id one.
        baseViewHolder.setText(R.id.tasklist_tv_seen, item.getCollection() + "");
        baseViewHolder.setText(R.id.tasklist_tv_fav, item.getLike() + "");

        ImageView ivPhoto = baseViewHolder.getView(R.id.tasklist_photo);
        ILFactory.getLoader().loadNet(ivPhoto, item.getImage(), null);
    }
}
