/*
 * Carries a selection index on the event bus, fixed at construction and read through getSelection.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class SelectionEvent implements IBus.IEvent {
    private int selection;

    public SelectionEvent(int selection) {
        this.selection = selection;
    }

    public int getSelection() {
        return selection;
    }
}
