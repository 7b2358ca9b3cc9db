/*
 * Holds the icon, name, speed, size and progress bar of one in-progress download row.
 * DownInAdapter writes to these fields directly, both when binding and from its download
 * callbacks.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;

public class DownInViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public TextView name;
    public TextView speed;
    public TextView size;
    public ProgressBar progress;

    public DownInViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        speed = itemView.findViewById(R.id.speed);
        size = itemView.findViewById(R.id.size);
        progress = itemView.findViewById(R.id.progress);
    }
}
