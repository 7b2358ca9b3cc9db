/*
 * Lists the downloaded coursewares of one course. Each row gets an icon picked by type, the
 * courseware name, a study status built from the finish flag and the rate in seconds, and the size
 * in megabytes. Tapping a type 1 row opens PDFActivity with the name and URL, and tapping a type 2
 * row opens eastVodPlayerActivity with the lesson details. removeItem and replaceItems edit the
 * list given to the constructor and redraw all rows.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.MyDownCompleteListItemBean;
import com.cyvanix.sinograin.ui.activity.PDFActivity;
import com.cyvanix.sinograin.ui.activity.eastVodPlayerActivity;

import java.text.DecimalFormat;
import java.util.List;

public class DownCompleteListAdapter extends RecyclerView.Adapter<DownCompleteListViewHolder> {

    private List<MyDownCompleteListItemBean> items;
    private Context context;

    public DownCompleteListAdapter(Context context, List<MyDownCompleteListItemBean> items) {
        this.items = items;
        this.context = context;
    }

    public MyDownCompleteListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Positions outside 0 to size-1 are ignored, and a valid removal redraws every row.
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
    @Override
    public DownCompleteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownCompleteListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_down_complete_list, parent, false));
    }

    public void replaceItems(List<MyDownCompleteListItemBean> replaceItems) {
        items.clear();
        items.addAll(replaceItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DownCompleteListViewHolder holder, int position) {
        final MyDownCompleteListItemBean item = items.get(position);
        // Every bind writes the bean's toString to the error log.
        Log.e("bean = ", "" + item);

        // Type 1 gets the doc icon and type 3 the audio icon. Any other value, 2 included, gets
        // the video icon.
        if (item.getType() == 1) {
            holder.image.setImageResource(R.drawable.doc);
        } else if (item.getType() == 3) {
            holder.image.setImageResource(R.drawable.audio);
        } else {
            holder.image.setImageResource(R.drawable.file_video);
        }

        holder.name.setText(item.getKejianName());


        int rate = item.getRate();
        // An isFinish of 2 shows the finished text whatever the rate is. Otherwise a rate of 0
        // shows the not-studied text.
        if (item.getIsFinish() == 2) {
            holder.status.setText("已学完");
        } else {
            if (rate == 0) {
                holder.status.setText("未学习");
            } else {
                StringBuffer stringBuilder = new StringBuffer();

                stringBuilder.append("已学至 ");

                // rate is split into hours, minutes and seconds. For 3725 this gives 1 hour with a
                // remainder of 125, so 2 minutes and 5 seconds, shown as "已学至 1:02:05". For 65 the
                // zero hour is left out, giving "已学至 01:05".
                int dateHourse = rate / 3600;
                int second1 = rate % 3600;
                int dateMimite = second1 / 60;
                int second = second1 % 60;
                if (dateHourse != 0){
                    stringBuilder.append(dateHourse);
                    stringBuilder.append(":");
                }

                // Minutes and seconds are padded to two digits; hours are not padded.
                if (dateMimite > 9) {
                    stringBuilder.append(dateMimite);
                    stringBuilder.append(":");
                } else {
                    stringBuilder.append("0");
                    stringBuilder.append(dateMimite);
                    stringBuilder.append(":");
                }

                if (second > 9) {
                    stringBuilder.append(second);
                } else {
                    stringBuilder.append("0");
                    stringBuilder.append(second);
                }
                holder.status.setText(stringBuilder.toString());
            }

        }

        // Here the size is neither clamped nor hidden: 0 bytes shows "0M" and 3145728 bytes shows
        // "3M".
        double d = (double) item.getCompleteTotalSize() / (1024 * 1024);
        DecimalFormat df = new DecimalFormat("#.##");

        String resultS = df.format(d) + "M";
        holder.size.setText(resultS);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 1) {
                    PDFActivity.start(context, item.getKejianName(), item.getKejianUrl());
                } else if (item.getType() == 2) {
                    Intent intent = new Intent(context, eastVodPlayerActivity.class);
                    intent.putExtra("keChengId", item.getCourseId());
                    intent.putExtra("lessonID", "" + item.getKejianId());
                    intent.putExtra("mediaUrl", item.getKejianPath());
                    intent.putExtra("InitialPlaybackTime", "" + item.getRate());
                    intent.putExtra("lessonName", item.getKejianName());
                    intent.putExtra("IsFinish", item.getIsFinish() == 2 ? true : false);

                    context.startActivity(intent);
                }
            }
        });
    }
}
