/*
 * Binds one LiveModel row for a live list whose kind is fixed per holder. The type given at
 * construction is one of GetLiveListRequest's live, upcoming or playback codes. It picks both the
 * watch-count wording and the state badge's text, colors, background and icon. bindData fills the
 * title, start time, teacher and cover, then styles the badge last.
 */
package com.cyvanix.sinograin.adapter3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.LiveModel;
import com.cyvanix.sinograin.model.request.GetLiveListRequest;
import com.cyvanix.sinograin.util.ResUtils;

public class LiveViewHolder extends ItemViewHolder<LiveModel> {
    /**
     * Holder-wide list kind, not read from each LiveModel, so every row this holder binds gets the
     * same badge and wording.
     */
    private int  type;
    public LiveViewHolder(View view,int type) {
        super(view);
        this.type = type;
    }

    /**
     * Restyles the item_live_state badge for the given type; any other value leaves the view as it
     * was. The returned string is always empty.
     */
    public  String  updateStatus(int type){
        TextView textView = getView(R.id.item_live_state);
        switch (type){
            case GetLiveListRequest.TYPE_LIVEING:
                textView.setText("直播中");
                textView.setTextColor(ResUtils.getColorById(R.color.app_them_color));
                textView.setBackgroundResource(R.drawable.bg_live_state_red);
                Drawable drawable = ResUtils.getDrawableById(R.drawable.ic_live_live);
                // Compound drawables need explicit bounds; the intrinsic size draws the icon at
                // its natural size, left of the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case GetLiveListRequest.TYPE_WILL_LIVE:
                textView.setText("即将开始");
                textView.setTextColor(ResUtils.getColorById(R.color.app_green_color));
                textView.setBackgroundResource(R.drawable.bg_live_state_green);

                // The upcoming badge has no icon, so any left drawable is removed.
                textView.setCompoundDrawables(null, null, null, null);
                break;
            case GetLiveListRequest.TYPE_PLAYBACK:
                textView.setText("可回放");
                textView.setTextColor(ResUtils.getColorById(R.color.live_playback_color));
                textView.setBackgroundResource(R.drawable.bg_live_state_playback);
                Drawable drawable2 = ResUtils.getDrawableById(R.drawable.ic_live_play);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                textView.setCompoundDrawables(drawable2, null, null, null);
                break;
        }

        return "";
    }
    /**
     * Builds the watch label: 12 viewers gives "12 人正在观看" while live and "12 人观看" for playback;
     * upcoming and unknown types give an empty string.
     */
    public   String  formatWatchCount(int type,int watchPeople){
        String  watch = "";
        switch (type){
            case GetLiveListRequest.TYPE_LIVEING:
                watch = watchPeople + " 人正在观看";
                break;
            case GetLiveListRequest.TYPE_WILL_LIVE:
                watch = "";
                break;
            case GetLiveListRequest.TYPE_PLAYBACK:
                watch = watchPeople + " 人观看";
                break;

        }
        return watch;
    }
    @Override
    public void bindData(int position, LiveModel liveModel) {
        setText(R.id.item_live_title,liveModel.getLiveName());
        setText(R.id.item_live_time  ,liveModel.getStartTime());
        // A null teacher name is shown as an empty string.
        setText(R.id.item_live_teacher, liveModel.getTeacherName()==null?"":liveModel.getTeacherName());
        setText(R.id.item_live_watch,formatWatchCount(type, liveModel.getWatchPeople()));
        ImageView imageView=getView(R.id.item_cover);
        ILFactory.getLoader().loadNet(imageView,liveModel.getTeacherImg(),null);
        updateStatus(type);
    }
}
