/*
 * Turns an HTML string into styled text and puts it into a TextView through a single-item RxJava
 * Flowable. The lifecycle transformer limits how long the work may run, and the XApi scheduler
 * transformer chooses the threads for parsing and for setText.
 */
package com.cyvanix.sinograin.html2;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.html.HtmlImageGetter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public class HtmlUtils {

    // Parses the HTML (images via HtmlImageGetter) in a stream and shows the result in the view; on error the HTML is shown without images.
    public static void setHtmlText(
            final String html,
            final TextView view,
            LifecycleTransformer owner) {
        // Emits exactly one Spanned and then completes, so the BUFFER strategy never holds more
        // than that one item.
        Flowable.create(new FlowableOnSubscribe<Spanned>() {
            @Override
            public void subscribe(FlowableEmitter<Spanned> e) throws Exception {
                // Parsing happens inside the Flowable, so the image getter runs when the stream is
                // subscribed, on the thread the scheduler transformer chooses, not when
                // setHtmlText is called.
                Spanned sp = Html.fromHtml(html, new HtmlImageGetter(), null);
                e.onNext(sp);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .compose(owner)
                .compose(XApi.getScheduler())
                .subscribe(new Consumer<Spanned>() {
                    @Override
                    public void accept(Spanned s) throws Exception {
                        view.setText(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If anything in the stream fails, including inside the image getter, the
                        // HTML is parsed again without an image getter, so the text still appears.
                        view.setText(Html.fromHtml(html, null, null));
                    }
                });
    }
}
