package com.cyvanix.sinograin.upload;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Files to upload, by form field name, in the order they were put.
 */
public class RequestParams {

    final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, File file) {
        files.put(key, file);
    }
}
