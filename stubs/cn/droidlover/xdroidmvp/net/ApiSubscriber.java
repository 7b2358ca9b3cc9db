// Stand-in for XDroidMvp (not served): a Flowable subscriber that hands failures on as NetError.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    protected abstract void onFail(NetError error);

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetError) {
            onFail((NetError) e);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            onFail(new NetError(e, NetError.ParseError));
        } else if (e instanceof IOException) {
            onFail(new NetError(e, NetError.NoConnectError));
        } else {
            onFail(new NetError(e, NetError.OtherError));
        }
    }

    @Override
    public void onComplete() {
    }
}
