/*
 * Binds one JobMapDetailBean row: its certificate name, its rate as a percent, its sort number,
 * and a thumbnail loaded from the network into the cover image.
 */
package com.cyvanix.sinograin.adapter3;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobMapDetailBean;

public class JobMapDetailViewHolder extends ItemViewHolder<JobMapDetailBean> {

    public JobMapDetailViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int pos, JobMapDetailBean map) {

        // The first row (pos 0) hides spec_num and shows spec_between, and every later row does
        // the reverse; so at pos 2 the sort number is visible.
        setVisibleOrGone(R.id.spec_num,pos!=0);
        setVisibleOrGone(R.id.spec_between,pos==0);
        setText(R.id.certificate_name,map.getCertificateName());
        setText(R.id.item_text_progress,map.getRate()+"%");
        setText(R.id.certificate_spec_num,String.valueOf(map.getSort()));
        ImageView imageView=getView(R.id.item_cover);
        ILFactory.getLoader().loadNet(imageView,map.getThumbnail(),null);

    }
}
