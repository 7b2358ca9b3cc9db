package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.xw.banner.view.RoundAngleImageView;

public class BannerImageLoader extends com.xw.banner.e.a_2{
    @Override
    public ImageView createImageView(Context context) {
        RoundAngleImageView roundAngleImageView = new RoundAngleImageView(context);
        return roundAngleImageView;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path.toString() throws if the banner is given a null entry.
        cn.droidlover.xdroidmvp.f.b_2.a().a(imageView, path.toString(), new cn.droidlover.xdroidmvp.f.d_2.a_2(R.mipmap.test1, R.mipmap.test1));
    }
}
