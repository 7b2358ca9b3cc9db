package com.cyvanix.sinograin.session;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

/**
 * The unread message count shown as a badge. refresh asks the backend once; startPolling asks
 * again every 30 seconds from then on.
 */
public class MessageBadgeManager {

    private static final long POLL_INTERVAL = 30 * 1000L;

    private static MessageBadgeManager instance;
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    public static synchronized MessageBadgeManager getInstance() {
        if (instance == null) {
            instance = new MessageBadgeManager();
        }
        return instance;
    }

    public MutableLiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    /** A failed request leaves the last count in place. */
    public void refresh() {
        ApiServiceProvider.getInstance().getProdService().getMessageCount()
                .compose(XApi.<MsgBaseModel<Integer>>getApiTransformer())
                .compose(XApi.<MsgBaseModel<Integer>>getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel<Integer>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<Integer> model) {
                        unreadCount.setValue(model.getData());
                    }
                });
    }

    /** Calling it again restarts the cycle rather than adding a second one. */
    public void startPolling() {
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }
}
