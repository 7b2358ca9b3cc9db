package com.cyvanix.sinograin.html2;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import c.j.a.c_2;

import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.html.HtmlImageGetter;

import d.a.d0.e_2;
import d.a.g_2;
import d.a.h_2;

public class HtmlUtils {

    // Parses the HTML (images via HtmlImageGetter) in a stream and shows the result in the view; errors are ignored.
    public static void setHtmlText(
            final String html,
            final TextView view,
            c_2 owner) {
        g_2.a(new d.a.i_2<Spanned>() {
            @Override
            public void a(h_2<Spanned> e) throws Exception {
                // With a null tag handler, tags that Html does not handle itself are dropped.
                Spanned sp = Html.fromHtml(html, new HtmlImageGetter(), null);
                // Exactly one Spanned is emitted and the stream then completes, so the view is set
                // at most once per call.
                e.onNext(sp);
                e.onComplete();
            }
        }, d.a.a_2.BUFFER)
                .a(owner)
                .a(i_2.e())
                .a(new e_2<Spanned>() {
                    @Override
                    public void accept(Spanned s) throws Exception {
                        view.setText(s);
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
