// Stand-in for the in-house lib.image.loader (not served): an image loader bound to a context, loading through Glide.
package lib.image.loader.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    private final RequestManager requests;

    public ImageLoader(Context context) {
        this.requests = Glide.with(context);
    }
}
