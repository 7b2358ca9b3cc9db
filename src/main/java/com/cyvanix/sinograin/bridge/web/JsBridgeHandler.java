/*
 * Exposes three methods to page JavaScript through @JavascriptInterface, each acting on the
 * Activity passed at construction. One closes it, one closes it and opens GoTopEndActivity with a
 * task id, and one opens StudyMapActivity with a category id and name.
 */
package com.cyvanix.sinograin.bridge.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.cyvanix.sinograin.bridge.WebBridge;
import com.cyvanix.sinograin.exam.activity.GoTopEndActivity;
import com.cyvanix.sinograin.ui.activity.StudyMapActivity;

public class JsBridgeHandler implements WebBridge {
    private Activity activity;

    public JsBridgeHandler(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void competitionTask(String taskId) {
        // Activity.finish() only schedules the close, so the same activity can still serve as the
        // Context for the start call that follows.
        activity.finish();
        GoTopEndActivity.start(activity, taskId);
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }

    @JavascriptInterface
    public void skipTask(int categoryId, int taskId, String name) {
        StudyMapActivity.start(activity, categoryId, name);
    }
}
