package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

/**
 * Carries no data; its type alone is the signal to receivers.
 */
public class ReloadEvent implements c_2.a_2 {
}
