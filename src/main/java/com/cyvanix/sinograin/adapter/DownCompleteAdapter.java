/*
 * Fills a RecyclerView with one row per course whose downloads are complete. onBindViewHolder
 * loads the course image through Glide, shows the name, the courseware count and the total size in
 * megabytes, and makes a tap open MyDownCompleteListActivity for that course id. The adapter works
 * directly on the list passed to its constructor, so removeItem and replaceItems change the
 * caller's list and then redraw every row.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.MyDownCompleteItemBean;
import com.cyvanix.sinograin.ui.activity.MyDownCompleteListActivity;

import java.text.DecimalFormat;
import java.util.List;

public class DownCompleteAdapter extends RecyclerView.Adapter<DownCompleteViewHolder> {

    /**
     * This is the caller's list, held by reference; getItems hands back this same instance.
     */
    private List<MyDownCompleteItemBean> items;
    private Context context;

    public DownCompleteAdapter(Context context, List<MyDownCompleteItemBean> items) {
        this.items = items;
        this.context = context;
    }

    public MyDownCompleteItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<MyDownCompleteItemBean> getItems() {
        return items;
    }

    @Override
    public DownCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownCompleteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_down_complete, parent, false));
    }

    /**
     * Positions outside the range, including negative ones, are ignored. A valid removal refreshes
     * the whole list rather than only the removed row.
     */
    public void removeItem(int position){
        try {
            if (position>=0&&position<items.size()){
                items.remove(position);
                notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    public void replaceItems(List<MyDownCompleteItemBean> replaceItems) {
        items.clear();
        items.addAll(replaceItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DownCompleteViewHolder holder, int position) {
        final MyDownCompleteItemBean item = items.get(position);
        Glide.with(context).load(item.getCourseImgUrl())
                .placeholder(R.drawable.icon_mrimg1)
                .error(R.drawable.icon_mrimg1)
                .into(holder.image);

        holder.name.setText(item.getCourseName());

        // A count of zero or below hides the label with INVISIBLE, so the row keeps its layout
        // space.
        if (item.getCompleteTotalNum() <= 0) {
            holder.count.setVisibility(View.INVISIBLE);
        } else {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(item.getCompleteTotalNum() + "个课件");
        }


        // Negative sizes are treated as 0. Bytes are divided by 1048576 and formatted with at most
        // two decimals, so 1572864 bytes gives 1.5 and "1.5M".
        long completeTotalSize = item.getCompleteTotalSize() < 0 ? 0 : item.getCompleteTotalSize();
        double d = (double) completeTotalSize / (1024 * 1024);
        DecimalFormat df = new DecimalFormat("#.##");

        String resultS = df.format(d) + "M";

        // Only formatted values from 0.01 to 0.09 start with "0.0". For example, 52429 bytes gives
        // "0.05M" and is hidden, while "1.5M" is shown.
        if (resultS.startsWith("0.00") || resultS.startsWith("0.0")) {
            holder.size.setVisibility(View.INVISIBLE);
        } else {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(resultS);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,MyDownCompleteListActivity.class);
                intent.putExtra(MyDownCompleteListActivity.courseIdExtra,item.getCourseId());
                context.startActivity(intent);
            }
        });
    }
}
