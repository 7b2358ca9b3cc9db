package com.cyvanix.sinograin.session;

import android.app.Activity;
import android.content.Intent;

import com.cyvanix.sinograin.util.GlideImageLoader;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the image grid for a result and hands the picked paths to the callback registered under
 * the same request code. The host activity forwards onActivityResult here.
 */
public class ImagePicker {

    private final Map<Integer, ResultCallback<List<String>>> callbacks = new HashMap<>();

    public static ImagePicker newInstance() {
        return new ImagePicker();
    }

    public void initImageLoader() {
        com.lzy.imagepicker.ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    public void pickImages(Activity activity, int requestCode, ResultCallback<List<String>> callback) {
        callbacks.put(requestCode, callback);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }

    /** The callback gets an empty list when the grid was left without a pick. */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultCallback<List<String>> callback = callbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        if (resultCode == com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS && data != null) {
            for (ImageItem item : (List<ImageItem>) data.getSerializableExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS)) {
                paths.add(item.path);
            }
        }
        callback.onResult(paths);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
