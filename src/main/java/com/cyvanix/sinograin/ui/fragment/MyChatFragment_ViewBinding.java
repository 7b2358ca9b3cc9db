/*
 * Binds MyChatFragment's only LinearLayout field by id. The lookup is required, so the layout
 * passed as source must contain that id.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;

public class MyChatFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
    }

    public MyChatFragment_ViewBinding(MyChatFragment t, View source) {
        t.my_detail_chat_page_ll = Utils.findRequiredViewAsType(source, R.id.my_detail_chat_page_ll, "field 'my_detail_chat_page_ll'", LinearLayout.class);
    }
}
