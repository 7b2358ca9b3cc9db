package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

/**
 * Carries one public int value, which receivers may read or overwrite.
 */
public class IntEvent implements c_2.a_2 {
    public int value;

    public IntEvent(int value, boolean flag) {
        this.value = value;
    }
}
