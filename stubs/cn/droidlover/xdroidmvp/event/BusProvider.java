// Stand-in for XDroidMvp (not served): the app-wide bus, over greenrobot EventBus; a subscriber is
// registered once, a repeated register or an unregister of one not registered is ignored.
package cn.droidlover.xdroidmvp.event;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {
    private static final IBus bus = new IBus() {
        @Override
        public void register(Object subscriber) {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        }

        @Override
        public void unregister(Object subscriber) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }

        @Override
        public void post(IEvent event) {
            EventBus.getDefault().post(event);
        }
    };

    public static IBus getBus() {
        return bus;
    }
}
