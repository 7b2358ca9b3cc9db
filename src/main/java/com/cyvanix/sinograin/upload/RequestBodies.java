package com.cyvanix.sinograin.upload;

import com.cyvanix.sinograin.progress.ProgressRequestBody;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a multipart/form-data body from RequestParams, one file part per entry, reporting upload
 * progress to the listener.
 */
public class RequestBodies {

    /**
     * The flag's meaning is not known from the code; its only caller passes false, and it is not used.
     */
    public static RequestBody create(RequestParams params, boolean flag, ProgressRequestBody.ProgressListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : params.files.entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return new ProgressRequestBody(builder.build(), listener);
    }
}
