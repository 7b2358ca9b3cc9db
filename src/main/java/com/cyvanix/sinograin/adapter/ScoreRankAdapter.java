/*
 * Binds score ranking rows with a name, position, rate, rank badge and avatar. The top three ranks
 * get medal backgrounds in place of a number. The divider under a row is hidden for the last row
 * and for the first-ranked row.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class ScoreRankAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ScoreRanksData, com.chad.library.adapter.base.BaseViewHolder> {

    public ScoreRankAdapter(int resLayoutId, List<ScoreRanksData> data) {
        super(resLayoutId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ScoreRanksData item) {
        // Subtracting the header count turns the adapter position into a data index. With one
        // header and 10 items, the last row sits at position 10, which gives 9, equal to size − 1,
        // so its divider is gone.
        helper.setVisibleOrGone(R.id.qv_line, helper.getAdapterPosition()-getHeaderLayoutCount() != getData().size() - 1);

        if (item.getRealName() != null) {
            helper.setText(R.id.tv_username, item.getRealName());
        }

        if (item.getPosition() != null) {
            helper.setText(R.id.tv_customer_name, item.getPosition());
        }

        if (item.getRate() != null) {
            helper.setText(R.id.tv_finish_task_text_num, ""+item.getRate().toString());
        }

        if(item.getRank() != null) {
            TextView tv_rank = helper.getView(R.id.tv_rank);

            if(item.getRank().intValue()==1){
                // Rank 1 also makes the divider invisible, overriding the visibility set above.
                helper.getView(R.id.qv_line).setVisibility(View.INVISIBLE);
                tv_rank.setText(" ");
                tv_rank.setScaleX(0.8f);
                tv_rank.setScaleY(0.8f);
                tv_rank.setBackground(tv_rank.getContext().getResources().getDrawable(R.drawable.gold_icon));
            }else if(item.getRank().intValue()==2){
                tv_rank.setText(" ");
                tv_rank.setScaleX(0.8f);
                tv_rank.setScaleY(0.8f);
                tv_rank.setBackground(tv_rank.getContext().getResources().getDrawable(R.drawable.silver_icon));
            }else if(item.getRank().intValue()==3){
                tv_rank.setText(" ");
                tv_rank.setScaleX(0.8f);
                tv_rank.setScaleY(0.8f);
                tv_rank.setBackground(tv_rank.getContext().getResources().getDrawable(R.drawable.bronze_icon));
            }else{
                // Other ranks show the number and reset the scale and background, which undoes
                // medal styling left by a recycled row.
                tv_rank.setText(item.getRank().toString());
                tv_rank.setScaleX(1.0f);
                tv_rank.setScaleY(1.0f);
                tv_rank.setBackgroundColor(tv_rank.getContext().getResources().getColor(R.color.white_smoke));
            }
        }

        // Without an image URL the avatar falls back to the local my_image drawable, so a recycled
        // row never shows the previous user's picture.
        if (item.getUserImage() != null) {
            QMUIRadiusImageView qriv_img = helper.getView(R.id.qriv_img);
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(qriv_img, item.getUserImage(), null);
        } else {
            QMUIRadiusImageView qriv_img = helper.getView(R.id.qriv_img);
            qriv_img.setImageResource(R.drawable.my_image);
        }
    }

}
