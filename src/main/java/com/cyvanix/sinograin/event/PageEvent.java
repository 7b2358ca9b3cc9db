package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

/**
 * Carries one int page, fixed at construction, with no setter.
 */
public class PageEvent implements c_2.a_2 {
    private int page;

    public PageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
