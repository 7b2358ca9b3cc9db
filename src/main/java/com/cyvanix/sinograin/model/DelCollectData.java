/*
 * Immutable request body carrying one courseId set at construction.
 */
package com.cyvanix.sinograin.model;

public class DelCollectData {

    final Number courseId;

    public DelCollectData(Number courseId) {
        this.courseId = courseId;
    }
}
