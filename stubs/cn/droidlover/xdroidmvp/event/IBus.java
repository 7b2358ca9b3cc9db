// Stand-in for XDroidMvp (not served): the event bus contract.
package cn.droidlover.xdroidmvp.event;

public interface IBus {
    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(IEvent event);

    interface IEvent {
    }
}
