/*
 * Adapts Glide to the image picker's ImageLoader interface, loading local file paths into the
 * picker's image views.
 */
package com.cyvanix.sinograin.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvanix.sinograin.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 用来展示图片选择器图片内容，这里用Glide实现
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is read as a local file, one default image covers both loading and failure, and
        // width and height go unused, so Glide sizes to the ImageView.
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .placeholder(R.mipmap.default_bj)           //设置占位图
                .error(R.mipmap.default_bj)           //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)          //设置缓存策略
                .into(imageView);
    }

    /**
     * Left empty, so a clear request from the picker does not reach Glide's memory cache.
     */
    @Override
    public void clearMemoryCache() {
    }
}
