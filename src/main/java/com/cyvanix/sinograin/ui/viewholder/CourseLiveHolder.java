/*
 * Binds a LiveModel to a live-session row: title, start time, teacher name, viewer-count text,
 * teacher avatar and a status badge. The status (1 live, 2 upcoming, 3 replayable) comes from the
 * constructor, not from the model, so every row this holder binds uses the same status. bindData
 * passes that status to both formatWatchCount and updateStatus.
 */
package com.cyvanix.sinograin.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.util.ResUtils;
import com.cyvanix.sinograin.model.LiveModel;

/**
 * 直播列表项
 */
public class CourseLiveHolder extends MBaseViewHolder<LiveModel> {
    public CourseLiveHolder(View itemView, int liveStatus) {
        super(itemView);
        this.liveStatus = liveStatus;
    }

    private int liveStatus;

    /**
     * Sets the badge text, text colour, background and leading dot for statuses 1 to 3; any other
     * value leaves the badge unchanged. The parameter, not the field, decides which status is
     * drawn.
     */
    public String updateStatus(int liveStatus) {
        TextView tx_status = getView(R.id.tx_status);
        switch (liveStatus) {
            case 1:
                tx_status.setText("直播中");
                tx_status.setTextColor(ResUtils.getColorById(R.color.color_ff1f1f));
                tx_status.setBackgroundResource(R.drawable.live_status_bg);
                Drawable circleDrawable = ResUtils.getDrawableById(R.mipmap.status_circle_red);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its intrinsic size first.
                circleDrawable.setBounds(0, 0, circleDrawable.getIntrinsicWidth(), circleDrawable.getIntrinsicHeight());
                tx_status.setCompoundDrawables(circleDrawable, null, null, null);
                break;
            case 2:
                tx_status.setText("即将开始");
                tx_status.setTextColor(ResUtils.getColorById(R.color.color_017EFF));
                tx_status.setBackgroundResource(R.drawable.live_status_soon);
                // Status 2 clears the dot explicitly, which matters when a recycled badge last
                // showed status 1 or 3.
                tx_status.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                tx_status.setText("可回放");
                tx_status.setTextColor(ResUtils.getColorById(R.color.color_666666));
                tx_status.setBackgroundResource(R.drawable.live_status_over);
                Drawable circleOver = ResUtils.getDrawableById(R.mipmap.status_circle_gray);
                circleOver.setBounds(0, 0, circleOver.getIntrinsicWidth(), circleOver.getIntrinsicHeight());
                tx_status.setCompoundDrawables(circleOver, null, null, null);
                break;
        }
        return "";
    }

    /**
     * Builds the viewer-count text: for example, a count of 12 gives "12 人正在观看" for status 1 and
     * "12 人观看" for status 3. Status 2 and any unknown status give an empty string, so the count
     * view is blanked.
     */
    public String formatWatchCount(int liveStatus, int count) {
        //直播状态(1=正在直播，2=即将开始，3=可回放)
        String result = "";
        switch (liveStatus) {
            case 1:
                result = count + " 人正在观看";
                break;
            case 2:
                break;
            case 3:
                result = count + " 人观看";
                break;
        }
        return result;
    }

    @Override
    public void bindData(int position, LiveModel data) {
        //直播名称
        setText(R.id.tx_title, data.getLiveName());
        //开始时间
        setText(R.id.tx_time, data.getStartTime());
        //主讲人
        setText(R.id.tx_name, data.getTeacherName() == null ? "" : data.getTeacherName());
        //观看人数
        setText(R.id.tx_learn_person_count, formatWatchCount(liveStatus, data.getWatchPeople()));
        //头像
        ILFactory.getLoader().loadNet((ImageView) getView(R.id.iv_thumb), data.getTeacherImg(), null);
        //直播状态
        updateStatus(liveStatus);
    }
}
