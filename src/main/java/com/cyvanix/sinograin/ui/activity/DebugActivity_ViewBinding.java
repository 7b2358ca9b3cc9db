package com.cyvanix.sinograin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DebugActivity's layout views and click handlers to the target. Every id must exist in that
 * layout, and each quoted field or method name matches a DebugActivity member.
 */
public class DebugActivity_ViewBinding implements Unbinder{
    public DebugActivity_ViewBinding(final DebugActivity target, View source){
        // These assign package-private fields directly, so this class must stay in DebugActivity's
        // package.
        target.editText = Utils.findRequiredViewAsType(source, 2131296604, "field 'editText'", EditText.class);
        target.imageView6 = Utils.findRequiredViewAsType(source, 2131296827, "field 'imageView6'", ImageView.class);
        // One local is reused for every clickable view. Each listener captures only target, so
        // reassigning view does not affect earlier listeners.
        View view;
        view = Utils.findRequiredView(source, 2131296446, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, 2131296424, "method 'clear'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, 2131296438, "method 'skipFdf'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.skipFdf();
            }
        });
        view = Utils.findRequiredView(source, 2131296432, "method 'skipLive'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.skipLive();
            }
        });
        view = Utils.findRequiredView(source, 2131296433, "method 'skipLiveList'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.skipLiveList();
            }
        });
        view = Utils.findRequiredView(source, 2131296448, "method 'toast'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.toast();
            }
        });
        view = Utils.findRequiredView(source, 2131296447, "method 'testRxLife'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.testRxLife();
            }
        });
        view = Utils.findRequiredView(source, 2131296443, "method 'sendLife'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.sendLife();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
