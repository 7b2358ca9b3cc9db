package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

/**
 * Carries one int selection, fixed at construction, with no setter.
 */
public class SelectionEvent implements c_2.a_2 {
    private int selection;

    public SelectionEvent(int selection) {
        this.selection = selection;
    }

    public int getSelection() {
        return selection;
    }
}
