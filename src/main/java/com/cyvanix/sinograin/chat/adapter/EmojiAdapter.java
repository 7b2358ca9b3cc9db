/*
 * Feeds an emoji picker grid from the name-to-drawable map that EmoticonCache provides. Positions
 * index a key array taken once from the map's key set, so the order follows the map's iteration
 * and later changes to the map do not show. Rows are recycled through a tagged EmojiViewHolder,
 * and tapping a cell reports the emoji's name and drawable to the listener.
 */
package com.cyvanix.sinograin.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvanix.sinograin.chat.h.EmoticonCache;
import com.vivo.push.R;

import java.util.Map;

public class EmojiAdapter extends BaseAdapter {

    /**
     * Called with the tapped emoji's map key and its drawable.
     */
    public interface OnEmojiClickListener {
        public void onEmojiClick(String name, Drawable drawable);
    }

    private Object[] emojiKeys;
    private Map<String, Drawable> emojiMap;
    private OnEmojiClickListener listener;

    public EmojiAdapter(Context ctx, OnEmojiClickListener listener) {
        emojiMap = EmoticonCache.getDrawables(ctx);
        emojiKeys = emojiMap.keySet().toArray();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return emojiKeys.length;
    }

    @Override
    public Object getItem(int position) {
        return emojiKeys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(com.cyvanix.sinograin.R.layout.row_emoji, null);
            holder = new EmojiViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }

        // getItem returns the map key, and the same key fetches the drawable from emojiMap.
        holder.bind((String) getItem(position), emojiMap.get(getItem(position)), convertView);
        return convertView;
    }

    private class EmojiViewHolder {
        private ImageView imageView;

        public EmojiViewHolder(View view) {
            imageView = view.findViewById(R.id.image);
        }

        public void bind(final String emoji, final Drawable drawable, View convertView) {
            imageView.setBackgroundDrawable(drawable);
            // A new listener is set on each bind, so a recycled cell reports the emoji it now
            // shows; with no listener set, taps are ignored.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmojiClick(emoji, drawable);
                    }
                }
            });
        }
    }

}
