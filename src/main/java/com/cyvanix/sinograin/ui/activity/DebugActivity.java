/*
 * A screen of debug actions, each started by a button that DebugActivity_ViewBinding wires up. The
 * actions store or remove a "proxy_url" preference, open the PDF, live-course and live-list
 * screens, show toasts, and try an RxJava stream bound to a lifecycle subject. testRxLife starts a
 * background emitter whose items reach the main thread until the subject delivers the ending event
 * that RxLifecycle pairs with the event it first sees. sendLife pushes another event into that
 * same subject, so the order of taps affects when a running stream stops. No presenter is created
 * and no network data is loaded.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.LiveModel;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.util.StringUtils;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * 调试
 */
public class DebugActivity extends BaseActivity {

    /**
     * Assigned by DebugActivity_ViewBinding; submit reads the proxy address typed here.
     */
    EditText editText;
    ImageView imageView6;
    /**
     * Both testRxLife and sendLife push events here; testRxLife also passes it to
     * RxLifecycleAndroid.bindFragment for its chain.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();


    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void getNetData() {

    }


    /**
     * An empty or null entry removes the "proxy_url" key instead of storing an empty string, so
     * the preference is either absent or holds a non-empty value.
     */
    public void submit() {
        String s = editText.getText().toString();
        if (StringUtils.isNullOrEmpty(s)) {
            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).remove("proxy_url");
        } else {
            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).putString("proxy_url", s);
        }
    }

    /**
     * Removes the same key that an empty submit removes.
     */
    public void clear() {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).remove("proxy_url");
    }

    /**
     * Opens PDFActivity with fixed title and name arguments, then at once shows a bonus toast with
     * the value 5, without waiting for the PDF screen.
     */
    public void skipFdf() {

        PDFActivity.start(this, "测试", "fdf");
        ToastUtils.showBonusToast(5,"恭喜你完成本次培训！");
    }

    /**
     * Of the LiveModel built here, only its id, 1, is handed to LiveVideoCourseActivity's
     * launcher.
     */
    public void skipLive() {
        UserSession.getInstance().getStudentInfo();
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_uid", "uid");
        LiveModel liveModel = new LiveModel();
        liveModel.setId(1);
        liveModel.setLiveName("测试课程");
        liveModel.setPlayUrl("http://liveplay.example/live/1603078949109602_hd.flv?auth_key=YOUR_AUTH_KEY");
        LiveVideoCourseActivity.launcher.start(this,liveModel.getId());
    }

    public void skipLiveList() {
        startActivity(new Intent(this, LiveCourseTabListActivity.class));
    }

    /**
     * Counts toast taps. It is pre-incremented inside the concatenation, so the first toast ends
     * in 1 and the second in 2.
     */
    int tryCount = 0;

    public void toast() {
        ToastUtils.showToast("恭喜你完成本次培训fd成本次培训fdfd" + ++tryCount);

    }

    public void testRxLife() {
        // DESTROY_VIEW is pushed before subscribing because a BehaviorSubject replays its latest
        // value to a new subscriber, giving the lifecycle binder a starting event.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW);
        // BUFFER queues items if the main thread falls behind. subscribeOn moves the emitting
        // loop, with its sleeps, onto an io thread, and observeOn delivers every callback on the
        // main thread.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                // Emits up to ten items two seconds apart. The isCancelled check lets the loop
                // stop early once the lifecycle binding or a disposal cancels it, instead of
                // running all ten.
                for (int i = 0; i < 10; i++) {
                    if (e.isCancelled()) {
                        break;
                    }
                    e.onNext("数据：");
                    Thread.sleep(2000);
                }
                // Reached after ten items or after a cancellation. The complete callback logs only
                // when the stream is still subscribed.
                e.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(com.trello.rxlifecycle2.android.RxLifecycleAndroid.<String>bindFragment(lifecycleSubject))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        cn.droidlover.xdroidmvp.log.XLog.d("message", "onNext:" + o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cn.droidlover.xdroidmvp.log.XLog.d("message", "onError:" + throwable);
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        cn.droidlover.xdroidmvp.log.XLog.d("message", "onComplete");
                    }
                });
    }

    /**
     * Feeds PAUSE into the subject that testRxLife's stream is bound to; whether that ends the
     * stream depends on the event the binder paired with its first event.
     */
    public void sendLife() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.PAUSE);
    }


}
