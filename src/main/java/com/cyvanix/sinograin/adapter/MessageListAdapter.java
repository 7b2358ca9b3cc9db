/*
 * Binds message rows with title and time, and shows a red dot only for messages whose status is 1.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.NewMessageList;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<NewMessageList, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, List<NewMessageList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessageList item) {
        helper.setText(R.id.message_content,item.getTitle());
        helper.setText(R.id.message_time,item.getTime());

        // The status is converted with Integer.valueOf and compared with 1; every other value
        // takes the else branch. The dot's visibility is therefore set on every bind, which keeps
        // reused holders from carrying over the previous row's dot.
        if (1 == Integer.valueOf(item.getStatus())) {
            helper.setVisibleOrInvisible(R.id.message_red_point, true);
        } else {
            helper.setVisibleOrInvisible(R.id.message_red_point, false);
        }

    }
}
