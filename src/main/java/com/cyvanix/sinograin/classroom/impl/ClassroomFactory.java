/*
 * Constructing the factory initializes ChatKit, then builds a Handler and a weak reference to the
 * given host.
 */
package com.cyvanix.sinograin.classroom.impl;

import android.os.Handler;

import com.cyvanix.sinograin.chat.im.kit.base.ChatKit;

import java.lang.ref.WeakReference;

public class ClassroomFactory {

  public ClassroomFactory(ClassroomHost host) {
    ChatKit.init();
    // new Handler() binds to the calling thread's Looper, so construction needs such a thread.
    Handler handler = new Handler();
    WeakReference<ClassroomHost> weakClient = new WeakReference<>(host);
  }

  public interface ClassroomHost {}
}
