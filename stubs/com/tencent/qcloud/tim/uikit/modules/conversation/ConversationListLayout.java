// Stand-in for Tencent TUIKit (not served): the conversation list: title, last message, unread count; pinned rows shaded.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationListLayout extends RecyclerView implements ConversationManagerKit.MessageUnreadWatcher {
    private final List<ConversationInfo> data = ConversationManagerKit.getInstance().getConversationList();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Rows carry only the title, the last text and the unread badge, whereas TUIKit's rows
        // also show an avatar and the last message's time.
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(32, 24, 32, 24);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                UnreadCountTextView unread = new UnreadCountTextView(parent.getContext());
                unread.setUnReadTextSize(10);
                row.addView(unread);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ConversationInfo info = data.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                row.setBackgroundColor(info.isTop() ? 0xFFF0F0F0 : Color.WHITE);
                ((TextView) row.getChildAt(0)).setText(info.getTitle() + "\n" + (info.getLastMessage() == null ? "" : info.getLastMessage().getTextElem().getText()));
                TextView unread = (TextView) row.getChildAt(1);
                unread.setVisibility(info.getUnRead() > 0 ? VISIBLE : GONE);
                unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
                row.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
                });
                row.setOnLongClickListener(v -> {
                    if (onItemLongClickListener != null) onItemLongClickListener.OnItemLongClick(v, position, info);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        super.onDetachedFromWindow();
    }

    // Any reload of the list, not only a new unread count.
    @Override
    public void updateUnread(int count) {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(android.view.View view, int position, ConversationInfo messageInfo);
    }
}
