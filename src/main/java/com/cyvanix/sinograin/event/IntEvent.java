/*
 * Carries one int value to subscribers of the event bus.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class IntEvent implements IBus.IEvent {
    public int value;

    public IntEvent(int value, boolean flag) {
        this.value = value;
    }
}
