/*
 * Marker event with no payload; its type is all a subscriber receives.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshEvent implements IBus.IEvent {
}
