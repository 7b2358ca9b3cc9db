// Stand-in for XDroidMvp (not served): the presenter contract.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
