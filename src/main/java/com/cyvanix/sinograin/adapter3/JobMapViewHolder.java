/*
 * Binds one JobMapBean row: its name, a "已完成 N%" label with a matching progress bar, and a cover
 * image loaded from the network.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobMapBean;

public class JobMapViewHolder extends ItemViewHolder<JobMapBean> {
    public JobMapViewHolder(View view) {
        super(view);
        // Registered once, in the constructor, so binding doesn't add it again; taps on
        // item_parent reach the adapter's item-child click listener.
        addOnClickListener(R.id.item_parent);
    }

    @Override
    public void bindData(int pos, JobMapBean jobMap) {
        setText(R.id.item_live_title,jobMap.getName());
        setText(R.id.item_text_progress,"已完成 "+jobMap.getProcess()+"%");
        setProgress(R.id.item_progressbar,jobMap.getProcess());

        ImageView imageView=getView(R.id.item_cover);
        ILFactory.getLoader().loadNet(imageView,jobMap.getImage(),null);

    }


}
