/*
 * Another marker event with no fields, told apart from RefreshEvent by its type alone.
 */
package com.cyvanix.sinograin.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ReloadEvent implements IBus.IEvent {
}
