/*
 * Fills each row of a score ranking with the person's name, position, completion rate, rank and
 * avatar, and hides the separator line under the last data row. A rate of 100 and ranks 1 to 3 are
 * drawn as images instead of text.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class ScoreRankAdapter2 extends BaseQuickAdapter<ScoreRankData, BaseViewHolder> {
    public ScoreRankAdapter2(int layoutResId, List<ScoreRankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRankData item) {
        // view_line gets the result of comparing the adapter position less this.getHeaderLayoutCount() with the last
        // index of this.getData(); with a header count of 0 and five entries, only position 4 gives false.
        helper.setVisibleOrGone(R.id.view_line, helper.getAdapterPosition() - this.getHeaderLayoutCount() != this.getData().size() - 1);
        // A null name or position skips setText, so a recycled row keeps the text it showed
        // before.
        if(item.getRealName()!=null){
            helper.setText(R.id.tv_course_name, item.getRealName());
        }
        if(item.getPosition()!=null){
            helper.setText(R.id.tv_course_time, item.getPosition());
        }

        if(item.getRate()!=null){
            TextView textView = helper.getView(R.id.tv_course_rate);
            Integer rate = item.getRate();
            // A rate of 100 blanks the text and shows the wan_cheng drawable. Any other rate
            // clears the background to transparent and shows the number with a percent sign, so 85
            // gives "85%".
            if(rate == 100){
                textView.setText(" ");
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.wan_cheng));
            }else{
                textView.setBackgroundColor(textView.getContext().getResources().getColor(R.color.transparent));
                helper.setText(R.id.tv_course_rate, item.getRate().toString()+"%");
            }
        }

        if(item.getRank()!=null){
            TextView textView = helper.getView(R.id.tv_course_status);
            Integer rate = item.getRank();
            // Ranks 1 to 3 show the one, two or theee drawable at 0.8 scale with blank text. Other
            // ranks show the number and reset the scale to 1 and the background to transparent,
            // since a recycled view may still carry those settings.
            if(rate == 1){
                textView.setText(" ");
                textView.setScaleX(0.8f);
                textView.setScaleY(0.8f);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.one));
            }else if(rate == 2){
                textView.setText(" ");
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.two));
                textView.setScaleX(0.8f);
                textView.setScaleY(0.8f);
            }else if(rate == 3){
                textView.setText(" ");
                textView.setScaleX(0.8f);
                textView.setScaleY(0.8f);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.theee));
            }else{
                textView.setText(item.getRank().toString());
                textView.setBackgroundColor(textView.getContext().getResources().getColor(R.color.transparent));
                textView.setScaleX(1f);
                textView.setScaleY(1f);
            }
        }

        // Avatars load from the network through ILFactory's loader; without an image URL the
        // header drawable is used.
        if(item.getUserImage()!=null){
            QMUIRadiusImageView imageView = helper.getView(R.id.pic_class);
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imageView, item.getUserImage(), null);
        }else{
            QMUIRadiusImageView imageView = helper.getView(R.id.pic_class);
            imageView.setImageResource(R.drawable.header);
        }
    }
}
