/*
 * Holds the rounded course image and the name, count and size text views of one completed-course
 * row, found by id once at creation and filled in by DownCompleteAdapter on each bind.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DownCompleteViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView image;

    public TextView name;
    public TextView count;
    public TextView size;

    public DownCompleteViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        count = itemView.findViewById(R.id.count);
        size = itemView.findViewById(R.id.size);
    }
}
