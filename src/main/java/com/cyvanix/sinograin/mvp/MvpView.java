package com.cyvanix.sinograin.mvp;

import cn.droidlover.xdroidmvp.mvp.d_2;

/**
 * Adds no members of its own; it only fixes the generic parameter P.
 */
public interface MvpView<P> extends d_2<P> {

}
