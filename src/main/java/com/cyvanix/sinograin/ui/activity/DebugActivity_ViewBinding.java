/*
 * Connects DebugActivity's layout to its fields and tap handlers. It looks up the proxy input and
 * the image by id and assigns them straight to the activity's package-visible fields. It then
 * attaches a click listener to each of eight buttons that calls the matching public method on the
 * activity. A required lookup whose id is missing from the inflated view throws with the quoted
 * field or method description. unbind has nothing to release because the constructor keeps no
 * references of its own.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyvanix.sinograin.R;

public class DebugActivity_ViewBinding implements Unbinder{
    /**
     * All binding happens here, so the activity's fields stay null until this constructor has run
     * with the inflated root view as source.
     */
    public DebugActivity_ViewBinding(final DebugActivity target, View source){
        target.editText = Utils.findRequiredViewAsType(source, R.id.edt_proxy, "field 'editText'", EditText.class);
        target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
        // One local is reused for every button because each listener captures target, not the
        // view.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it after the first, so a quick double tap runs submit only once; each button below
        // behaves the same way.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clear'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pdf, "method 'skipFdf'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.skipFdf();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live, "method 'skipLive'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.skipLive();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_list, "method 'skipLiveList'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.skipLiveList();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_toast, "method 'toast'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.toast();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_testRxLife, "method 'testRxLife'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.testRxLife();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendLife, "method 'sendLife'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.sendLife();
            }
        });
    }

    /**
     * Does nothing; the fields set on the activity are not cleared.
     */
    @Override
    public void unbind() {
    }
}
