/*
 * Renders chat messages into a ListView. Each call to getView inflates a fresh message_item row,
 * wraps it in a MessageViewHolder and binds it at once. The holder stores its views in fields of
 * the adapter rather than of itself, so binding always writes to the most recently created row.
 * getView keeps this working by binding straight after creating the holder. Teacher names get a
 * badge background, padding and white text, while other names stay plain grey.
 */
package com.cyvanix.sinograin.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.chat.AbstractChatMessage;
import com.cyvanix.sinograin.chat.view.MyTextViewEx;
import com.cyvanix.sinograin.util.ResUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lib.display.metrics.util.DensityUtils;
import lib.image.loader.core.ImageLoader;

public class ChatMessageAdapter extends BaseHolderAdapter<AbstractChatMessage> {
    private List<AbstractChatMessage> messages = new ArrayList<AbstractChatMessage>();

    /**
     * Keeps the caller's list itself rather than a copy, so messages added to it appear after
     * notifyDataSetChanged.
     */
    public ChatMessageAdapter(Context context, ArrayList<AbstractChatMessage> messages) {
        super(context);
        this.messages = messages;

        this.context = context;
        ImageLoader loader = new ImageLoader(context);
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    private Context context;

    /**
     * Each call inflates its own row and ignores convertView, which keeps the shared view fields
     * below pointing at the row being bound.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = createItemView();
        ViewHolder holder = createViewHolder(view);
        view.setTag(holder);
        holder.bind(position);
        return view;
    }

    protected View createItemView() {
        return LayoutInflater.from(context).inflate(R.layout.message_item, null);
    }

    protected ViewHolder createViewHolder(View itemView) {
        return new MessageViewHolder(itemView);
    }

    /**
     * These fields are shared by all holders and overwritten by each new MessageViewHolder, so a
     * holder must be bound before another one is created.
     */
    private TextView nameView;
    private MyTextViewEx contentView;
    private TextView timeView;

    protected class MessageViewHolder extends ViewHolder {
        private final int paddingVertical;
        private final int paddingHorizontal;

        public MessageViewHolder(View view) {
            super();
            contentView = view.findViewById(R.id.message);
            timeView = view.findViewById(R.id.time);
            nameView = view.findViewById(R.id.name);
            // Converted once per holder into pixels: 1 dp of vertical and 4 dp of horizontal
            // padding around a teacher badge.
            paddingVertical = DensityUtils.dp2px(MyApp.getAppContext(), 1.0f);
            paddingHorizontal = DensityUtils.dp2px(MyApp.getAppContext(), 4.0f);
        }

        @Override
        public void bind(int position) {
            long ts = messages.get(position).getTime();

            nameView.setText(messages.get(position).getUserName());

            // getRole() must not be null here, since equals is called on it.
            if (messages.get(position).getRole().equals("teacher")) {
                nameView.setBackgroundResource(R.drawable.chat_teacher_bg);
                nameView.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
                nameView.setTextColor(ResUtils.getColorById(com.tencent.qcloud.tim.uikit.R.color.white));
            } else {
                nameView.setBackground(null);
                nameView.setPadding(0,0,0,0);
                nameView.setTextColor(Color.parseColor("#808080"));
            }

            // ts is taken as milliseconds since the epoch. SimpleDateFormat accepts the Long and
            // formats it in the default time zone, so 0 shows as 00:00:00 only in a UTC zone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            timeView.setText(sdf.format(ts));
            // Only the rich text is shown in this row; the plain text is not used.
            contentView.setRichText(messages.get(position).getRichText());

        }
    }
}
