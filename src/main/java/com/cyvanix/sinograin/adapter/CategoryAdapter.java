/*
 * Shows categories as a fixed-width grid of cells, each with a name and a network-loaded icon, and
 * reports taps on a cell through OnItemClickListener. The adapter reads the list it was given by
 * reference, so getItemCount and onBindViewHolder see whatever that list holds at that moment.
 * Each click handler reads the listener field only when it fires, so a listener set after binding
 * is still used by later taps.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader.Options;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.keyCategory;
import com.cyvanix.sinograin.util.DensityUtil;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<keyCategory> categories;
    /**
     * Divisor for the cell width in onBindViewHolder, so each cell gets one fifth of the usable
     * screen width.
     */
    private int spanCount = 5;

    private Options imageOptions = new Options(R.drawable.default_image,R.mipmap.default_user_face);

    public CategoryAdapter(Context context, List<keyCategory> categories) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // A null entry returns before anything is set, so that position gets no text, click
        // handler, width or image from this call.
        final keyCategory category = categories.get(position);
        if (category == null) {
            return;
        }

        holder.titleView.setText(category.getCategoryName());

        // A new handler per bind captures this position's category, so a recycled holder reports
        // the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(category);
                }
            }
        });

        // The cast needs the RecyclerView to use a GridLayoutManager, since other layout params
        // would throw ClassCastException. The width is the screen width minus 30 dp, split evenly:
        // on a 1080-pixel screen with dp2px returning 90, each cell is (1080 - 90) / 5 = 198
        // pixels, and integer division drops any remainder.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context,30)) / spanCount;
        holder.itemView.setLayoutParams(layoutParams);

        ILFactory.getLoader().loadNet(holder.iconView,category.getImage(),imageOptions);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_layout, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(keyCategory category);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }
}
