/*
 * Adapts the banner widget's image-loading hook: it gives the banner rounded-corner image views
 * and fills each one from a network address through the app's shared image loader.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.xw.banner.view.RoundAngleImageView;

public class BannerImageLoader extends com.xw.banner.loader.ImageLoader{
    @Override
    public ImageView createImageView(Context context) {
        RoundAngleImageView roundAngleImageView = new RoundAngleImageView(context);
        return roundAngleImageView;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path.toString() is used as the URL, so path must be non-null; R.mipmap.test1 fills both
        // Options slots.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imageView, path.toString(), new cn.droidlover.xdroidmvp.imageloader.ILoader.Options(R.mipmap.test1, R.mipmap.test1));
    }
}
