/*
 * Carries a page number on the event bus, readable but not changeable after construction.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PageEvent implements IBus.IEvent {
    private int page;

    public PageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
