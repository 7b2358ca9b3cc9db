/*
 * App-level view contract; it adds nothing to the library IView it extends.
 */
package com.cyvanix.sinograin.mvp;

import cn.droidlover.xdroidmvp.mvp.IView;

public interface MvpView<P> extends IView<P> {

}
