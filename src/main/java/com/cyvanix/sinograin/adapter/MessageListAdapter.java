package com.cyvanix.sinograin.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.NewMessageList;

import java.util.List;

public class MessageListAdapter extends b_2<NewMessageList, c_2> {
    public MessageListAdapter(int layoutResId, List<NewMessageList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(c_2 helper, NewMessageList item) {
        helper.a(R.id.message_content,item.getTitle());
        helper.a(R.id.message_time,item.getTime());

        // Only status 1 passes true with message_red_point. Every other value passes false, so
        // recycled rows always get the flag reset.
        if (1 == Integer.valueOf(item.getStatus())) {
            helper.b(R.id.message_red_point, true);
        } else {
            helper.b(R.id.message_red_point, false);
        }

    }
}
