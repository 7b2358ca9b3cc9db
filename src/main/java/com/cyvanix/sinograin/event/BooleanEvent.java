package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

/**
 * Carries one public boolean flag, which receivers may read or overwrite.
 */
public class BooleanEvent implements c_2.a_2 {
    public boolean flag;
    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }
}
