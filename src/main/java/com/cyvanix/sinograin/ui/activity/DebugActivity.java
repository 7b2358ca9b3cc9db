package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.LiveModel;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.util.StringUtils;
import com.cyvanix.sinograin.util.ToastUtils;

import d.a.d0.e_2;
import d.a.g_2;
import d.a.h_2;
import d.a.i_2;

/**
 * 调试
 */
public class DebugActivity extends BaseActivity {

    /**
     * Set by DebugActivity_ViewBinding from the layout, so it stays null until that binding has
     * run.
     */
    EditText editText;
    ImageView imageView6;
    /**
     * Both testRxLife and sendLife push events here; testRxLife also passes it to c.j.a.f.c_2.b
     * for its chain.
     */
    private final d.a.j0.a_2<c.j.a.f.b_2> lifecycleSubject = d.a.j0.a_2.i();


    @Override
    public int getLayoutId() {
        return 2131492899;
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
     * Empty text gets the same one-argument call on "proxy_url" that clear() makes. Any other text
     * is passed with the two-argument call under that key.
     */
    public void submit() {
        String s = editText.getText().toString();
        if (StringUtils.isNullOrEmpty(s)) {
            cn.droidlover.xdroidmvp.d.b_2.a(this).a("proxy_url");
        } else {
            cn.droidlover.xdroidmvp.d.b_2.a(this).b("proxy_url", s);
        }
    }

    public void clear() {
        cn.droidlover.xdroidmvp.d.b_2.a(this).a("proxy_url");
    }

    public void skipFdf() {

        PDFActivity.start(this, "测试", "fdf");
        ToastUtils.showBonusToast(5,"恭喜你完成本次培训！");
    }

    /**
     * Only the id of liveModel reaches the launcher; the name and play URL set here go nowhere
     * else.
     */
    public void skipLive() {
        UserSession.getInstance().getStudentInfo();
        cn.droidlover.xdroidmvp.d.b_2.a(context).a("login_uid", "uid");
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
     * Counts toast() presses. The pre-increment makes the first toast end in 1.
     */
    int tryCount = 0;

    public void toast() {
        ToastUtils.showToast("恭喜你完成本次培训fd成本次培训fdfd" + ++tryCount);

    }

    /**
     * DESTROY_VIEW is sent before the chain below is built and subscribed.
     */
    public void testRxLife() {
        lifecycleSubject.onNext(c.j.a.f.b_2.DESTROY_VIEW);
        g_2.a(new i_2<String>() {
            @Override
            public void a(h_2<String> e) throws Exception {
                // Emits at most 10 items, 2 seconds apart, so a full run takes about 20 seconds.
                // The isCancelled check ends the loop early.
                for (int i = 0; i < 10; i++) {
                    if (e.isCancelled()) {
                        break;
                    }
                    e.onNext("数据：");
                    // Blocks whichever thread runs this emitter for 2 seconds per item.
                    Thread.sleep(2000);
                }
                // Also reached after a break on cancellation.
                e.onComplete();
            }
        }, d.a.a_2.BUFFER)
                .b(cn.droidlover.xdroidmvp.b_2.a())
                .a(cn.droidlover.xdroidmvp.b_2.b())
                .a(c.j.a.f.c_2.b(lifecycleSubject))
                .a(new e_2<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        cn.droidlover.xdroidmvp.h.b_2.a("message", "onNext:" + o);
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cn.droidlover.xdroidmvp.h.b_2.a("message", "onError:" + throwable);
                    }
                }, new d.a.d0.a_2() {
                    @Override
                    public void run() throws Exception {
                        cn.droidlover.xdroidmvp.h.b_2.a("message", "onComplete");
                    }
                });
    }

    public void sendLife() {
        lifecycleSubject.onNext(c.j.a.f.b_2.PAUSE);
    }


}
