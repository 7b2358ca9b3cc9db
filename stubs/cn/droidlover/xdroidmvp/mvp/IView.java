// Stand-in for XDroidMvp (not served): what presenters call on any view.
package cn.droidlover.xdroidmvp.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IView<P> {
    <T> LifecycleTransformer<T> mBindToLifecycle();

    void toast(String msg);
}
