// Stand-in for XDroidMvp (not served): ILoader over Glide.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.io.File;

public class GlideLoader implements ILoader {

    private static <T> RequestBuilder<T> apply(RequestBuilder<T> request, Options options) {
        if (options == null) {
            return request;
        }
        return request.placeholder(options.loadingResId).error(options.loadErrorResId);
    }

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        apply(Glide.with(target).load(url), options).into(target);
    }

    @Override
    public void loadFile(ImageView target, File file, Options options) {
        apply(Glide.with(target).load(file), options).into(target);
    }

    @Override
    public void loadCorner(ImageView target, String url, Options options, float radius,
                           boolean exceptLeftTop, boolean exceptRightTop, boolean exceptLeftBottom, boolean exceptRightBottom) {
        apply(Glide.with(target).load(url), options)
                .transform(new CenterCrop(), new GranularRoundedCorners(
                        exceptLeftTop ? 0 : radius, exceptRightTop ? 0 : radius,
                        exceptRightBottom ? 0 : radius, exceptLeftBottom ? 0 : radius))
                .into(target);
    }
}
