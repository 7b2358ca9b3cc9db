/*
 * Reports a course download's progress together with its data on the event bus; both values are
 * fixed at construction and only readable through getters.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.cyvanix.sinograin.model.CourseDownloadEventData;

public class CourseDownloadEvent implements IBus.IEvent {
    private CourseDownloadEventData data;
    private int progress;

    public CourseDownloadEvent(int progress, CourseDownloadEventData data) {
        this.progress = progress;
        this.data = data;
    }

    public CourseDownloadEventData getData() {
        return data;
    }

    public int getProgress() {
        return progress;
    }
}
