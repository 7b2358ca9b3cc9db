/*
 * Row holder that caches child views by resource id, so findViewById runs once for each id that is
 * found.
 */
package com.cyvanix.sinograin.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemViewHolder extends RecyclerView.ViewHolder {
        private  SparseArray<View> views = new SparseArray<>();
        ItemViewHolder(View itemView) {
            super(itemView);
        }
        View getView(int resId) {
            View view = views.get(resId);
            // A missing id caches null, which get cannot tell apart from an absent entry, so that
            // id is searched again on every call.
            if (view == null) {
                view = itemView.findViewById(resId);
                views.put(resId, view);
            }
            return view;
        }
    }
