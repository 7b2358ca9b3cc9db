/*
 * Holds the icon, name, status and size views of one downloaded-courseware row, looked up once by
 * id when the holder is created so DownCompleteListAdapter can bind them directly.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;

public class DownCompleteListViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public TextView name;
    public TextView status;
    public TextView size;
    public DownCompleteListViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        status = itemView.findViewById(R.id.status);
        size = itemView.findViewById(R.id.size);
    }
}
