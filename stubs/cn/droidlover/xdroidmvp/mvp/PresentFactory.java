// Stand-in for XDroidMvp (not served): builds a presenter on first getSingleP.
package cn.droidlover.xdroidmvp.mvp;

public abstract class PresentFactory<P> {
    public abstract P create();
}
