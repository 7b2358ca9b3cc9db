package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.e.c_2;

/**
 * Carries no data; only its type tells receivers to react.
 */
public class RefreshEvent implements c_2.a_2 {
}
