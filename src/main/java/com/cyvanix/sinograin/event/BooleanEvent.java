/*
 * Carries one true-or-false flag to subscribers of the event bus.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class BooleanEvent implements IBus.IEvent {
    public boolean flag;
    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }
}
