/*
 * Binds message list rows with a title, a time, and a status image that is shown or hidden from
 * the message status.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.NewMessageList;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<NewMessageList, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<NewMessageList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessageList item) {
        /**
         * 1  标题
         * 2 消息日期
         * 3 已读未读
         */
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_time, item.getTime());

        // The image is shown only when the status value equals 1. Otherwise setVisibleOrInvisible
        // hides it as invisible, so the row keeps its space.
        if (1 == Integer.valueOf(item.getStatus())) {
            helper.setVisibleOrInvisible(R.id.img_message, true);
        } else {
            helper.setVisibleOrInvisible(R.id.img_message, false);
        }
    }
}
