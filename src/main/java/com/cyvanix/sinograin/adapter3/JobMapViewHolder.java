package com.cyvanix.sinograin.adapter3;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.f.b_2;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.JobMapBean;

public class JobMapViewHolder extends ChoiceAdapter<JobMapBean> {
    public JobMapViewHolder(View view) {
        super(view);
        // Called once in the constructor with the item_parent id, not on each bind.
        a(R.id.item_parent);
    }

    @Override
    public void bindData(int pos, JobMapBean jobMap) {
        a(R.id.item_live_title,jobMap.getName());
        // Example: process 60 shows "已完成 60%".
        a(R.id.item_text_progress,"已完成 "+jobMap.getProcess()+"%");
        c(R.id.item_progressbar,jobMap.getProcess());

        ImageView imageView=(ImageView) b(R.id.item_cover);
        b_2.a().a(imageView,jobMap.getImage(),null);

    }


}
