/*
 * Immutable body holding a single content string set at construction.
 */
package com.cyvanix.sinograin.model;

public class OpinionBody {
    final String content;

    public OpinionBody(String content) {
        this.content = content;
    }
}
