/*
 * Carries lesson data on the event bus; toString includes the data, so printing the event also
 * prints the lesson.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.cyvanix.sinograin.model.LessonData;

/**
 * 课程信息事件
 */
public class LessonInfoEvent implements IBus.IEvent {
    public LessonData data;
    public LessonInfoEvent(LessonData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LessonInfoEvent{" +
                "data=" + data +
                '}';
    }
}
