// Stand-in for XDroidMvp (not served): the presenter factory method of a screen, declared on an unbounded type so that
// a raw screen (extends XActivity without a type argument) may return Object from newP(), as the app's screens do.
package cn.droidlover.xdroidmvp.mvp;

public interface INewP<P> {
    P newP();
}
